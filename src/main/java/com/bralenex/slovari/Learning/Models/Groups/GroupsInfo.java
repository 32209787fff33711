/*
 * Links loaded groups to their supergroups and flattens them into one row list for display, plus a
 * lookup by group id. setGroups must run before any other method, because the lists and maps are
 * null until then.
 */
package com.bralenex.slovari.Learning.Models.Groups;

import com.bralenex.slovari.Learning.Models.IndexPath;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupsInfo {
    private ArrayList<LearningGroup> _groups;
    private HashMap<Integer, LearningGroup> _groupsByIds;

    public ArrayList<LearningGroup> getGroups() {
        return _groups;
    }

    public HashMap<Integer, LearningGroup> getGroupsByIds() {
        return _groupsByIds;
    }

    private HashMap<Integer, LearningSupergroup> _supergroupsByIds;

    private ArrayList<LearningSupergroup> _supergroups;

    private ArrayList<GroupsRowObject> _groupsRowObjects;
    // initialization
    public void setGroups(ArrayList<LearningGroup> groups, HashMap<Integer, LearningSupergroup> supergroupsByIds, ArrayList<LearningSupergroup> supergroups) {
        this._groups = groups;
        this._supergroups = supergroups;
        this._supergroupsByIds = supergroupsByIds;
        // Each group's supergroupId must be a key in supergroupsByIds, or the lookup gives null
        // and add throws. Groups are appended and never cleared, so passing the same supergroups
        // again lists each group twice.
        for (LearningGroup group : groups) {
            LearningSupergroup supergroup = supergroupsByIds.get(group.supergroupId);
            supergroup.groups.add(group);
        }
        _groupsRowObjects = new ArrayList();
        _groupsByIds = new HashMap();

        int supergroupIndex = 0;
        for (LearningSupergroup supergroup : _supergroups) {
            _groupsRowObjects.add(new GroupsRowObject(supergroup, supergroupIndex));
            int groupIndex = 0;
            for (LearningGroup group : supergroup.groups) {
                _groupsByIds.put(group.groupId, group);

                // Rows are each supergroup header followed by its groups, with IndexPath(row,
                // section). For example, supergroups [S0 with g1, S1 with g2 and g3] give S0
                // (section 0), g1 (0,0), S1 (section 1), g2 (0,1) and g3 (1,1).
                _groupsRowObjects.add(new GroupsRowObject(group, new IndexPath(groupIndex, supergroupIndex)));
                groupIndex++;
            }
            supergroupIndex++;
        }
    }

    public int numberOfGroupRowObjects() {
        return _groupsRowObjects.size();
    }

    public GroupsRowObject getRowObjectAtIndex(int index) {
        return _groupsRowObjects.get(index);
    }

    public LearningGroup groupWithId(int groupId) {
        return _groupsByIds.get(groupId);
    }
}
