/*
 * A row is either a group with its IndexPath or a supergroup header with its section index. Each
 * constructor sets only its own pair, leaving the other two fields null or 0.
 */
package com.bralenex.slovari.Learning.Models.Groups;

import com.bralenex.slovari.Learning.Models.IndexPath;

public class GroupsRowObject {
    public LearningGroup learningGroup;
    public IndexPath indexPath;

    public LearningSupergroup learningSupergroup;
    public int sectionIndex;

    public GroupsRowObject(LearningGroup group, IndexPath indexPath) {
        this.learningGroup = group;
        this.indexPath = indexPath;
    }

    public GroupsRowObject(LearningSupergroup supergroup, int sectionIndex) {
        this.learningSupergroup = supergroup;
        this.sectionIndex = sectionIndex;
    }
}
