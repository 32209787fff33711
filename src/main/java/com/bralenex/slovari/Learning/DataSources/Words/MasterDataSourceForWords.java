/*
 * Parent of the words screen: provides the learning dictionary, registers the details data source,
 * and hides the details on request.
 */
package com.bralenex.slovari.Learning.DataSources.Words;

import com.bralenex.slovari.Learning.DataSources.Groups.DetailsDataSourceForGroups;
import com.bralenex.slovari.Learning.Models.LearningDictionary;

public interface MasterDataSourceForWords {
    void userWantsToHideDetails();
    void setDetailsDataSource(DetailsDataSourceForGroups detailsIn);
    LearningDictionary getLearningDictionary();
}
