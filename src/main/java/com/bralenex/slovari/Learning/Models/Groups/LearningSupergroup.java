/*
 * A supergroup's id, title and sort order. Its groups list starts empty, and GroupsInfo.setGroups
 * appends each group whose supergroupId matches.
 */
package com.bralenex.slovari.Learning.Models.Groups;

import java.util.ArrayList;

public class LearningSupergroup {
    public int supergroupId;
    public String title;
    public int itemOrder;

    public ArrayList<LearningGroup> groups;

    public LearningSupergroup(int supergroupId, String title, int itemOrder) {
        this.supergroupId = supergroupId;
        this.title = title;
        this.itemOrder = itemOrder;
        this.groups = new ArrayList();
    }
}
