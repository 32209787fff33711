/*
 * Receives the opened group together with the full GroupsInfo it came from.
 */
package com.bralenex.slovari.Learning.DataSources.Groups;

import com.bralenex.slovari.Learning.Models.Groups.GroupsInfo;
import com.bralenex.slovari.Learning.Models.Groups.LearningGroup;

public interface DetailsDataSourceForGroups {

    void openGroup(LearningGroup group, GroupsInfo groupsInfo);

}
