/*
 * Turns the dictionary's GroupsInfo into table rows. It gives the row count, fills each cell as
 * either a group row or a supergroup header, and handles taps on a row. A tap records the
 * selection in the LearningDictionary, asks the hosting context, as MasterDetailProtocol, to show
 * details, and then hands the group to the details data source. setDetailsDataSource must be
 * called before any tap, and the context must implement MasterDetailProtocol. Deletion is turned
 * off for every row.
 */
package com.bralenex.slovari.Learning.DataSources.Groups;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.DeletableTableDataSource;
import com.bralenex.slovari.Learning.DataSources.Words.MasterDataSourceForWords;
import com.bralenex.slovari.Learning.MasterDetailProtocol;
import com.bralenex.slovari.Learning.Models.Groups.GroupsInfo;
import com.bralenex.slovari.Learning.Models.Groups.GroupsRowObject;
import com.bralenex.slovari.Learning.Models.Groups.LearningGroup;
import com.bralenex.slovari.Learning.Models.Groups.LearningSupergroup;
import com.bralenex.slovari.Learning.Models.IndexPath;
import com.bralenex.slovari.Learning.Models.LearningDictionary;

import java.lang.ref.WeakReference;

public class GroupsDataSource implements GroupsTableDataSource, DeletableTableDataSource, MasterDataSourceForWords
{
    /**
     * Listeners are held weakly so this source does not keep them alive; get() returns null once
     * they are collected.
     */
    private WeakReference<GroupsTableDataSourceTarget> _tableTarget;

    public GroupsInfo _groupsInfo;
    private LearningDictionary _dictionary;

    private WeakReference<MasterDetailProtocol> masterDetailProtocolWeakReference;

    public GroupsDataSource(Context context)
    {
        // Groups are loaded once here. Nothing else in this class reloads them.
        // The first run of MainActivity installs the file under <dataDir>/dictionaries.
        this._dictionary = new LearningDictionary(context, context.getApplicationInfo().dataDir + "/dictionaries/learning.sqlite3");

        loadGroups();

        // The context must implement MasterDetailProtocol, or this cast throws ClassCastException.
        this.masterDetailProtocolWeakReference = new WeakReference<MasterDetailProtocol>((MasterDetailProtocol)context);
    }

    private void loadGroups()
    {
        _groupsInfo = _dictionary.getGroupsInfo();
    }

    @Override
    public int getNumberOfCells() {
        // Counts header rows and group rows alike, since both come from the same row list.
        return _groupsInfo.numberOfGroupRowObjects();
    }

    @Override
    public void setTableTarget(GroupsTableDataSourceTarget target)
    {
        _tableTarget = new WeakReference<GroupsTableDataSourceTarget>(target);
    }

    @Override
    public void implementDataSource(GroupsTableDataSourceCell cell, int indexNumber)
    {
        GroupsRowObject groupRowObject = _groupsInfo.getRowObjectAtIndex(indexNumber);

        if(groupRowObject.learningGroup != null)
        {
            LearningGroup group = groupRowObject.learningGroup;
            IndexPath indexPath = groupRowObject.indexPath;

            // Section 0 is the all-groups row: it gets a fixed title and keeps an empty second
            // line.
            String groupTitle = indexPath.section == 0 ? getAllGroupsTitle() : group.groupTitle;
            String secondLine = "";

            if(indexPath.section != 0)
            {
                if(group.status==LearningDictionary.DICTIONARY_STATUS_UNKNOWN)
                {
                    // The learned count is total minus unknown, so 20 words with 5 unknown shows
                    // 15 of 20. An empty group shows its own text instead.
                    int unknownCount = group.unknownWordsCount;
                    int groupWordsCount = group.wordsCount;
                    secondLine = groupWordsCount == 0 ? "Группа пуста" : "Выучено слов: " + (groupWordsCount-unknownCount) + " из " + groupWordsCount;
                }
                if(group.status==LearningDictionary.DICTIONARY_STATUS_REPEATING)
                {
                    int groupWordsCount = group.wordsCount;
                    secondLine = "Повторено слов: " + group.learnedWordsCount + " из " + groupWordsCount;
                }
                if(group.status==LearningDictionary.DICTIONARY_STATUS_LEARNED)
                {
                }
            }

            cell.setCellValues(groupTitle, secondLine, indexPath);
        }
        else
        {
            LearningSupergroup supergroup = groupRowObject.learningSupergroup;
            // A header asks for extra space when the row before it also has a learningSupergroup;
            // the header at index 0 never does.
            boolean isSpaceNeeded = indexNumber > 0 ? _groupsInfo.getRowObjectAtIndex(indexNumber-1).learningSupergroup != null : false;

            cell.setHeaderValues(supergroup.title, groupRowObject.sectionIndex, isSpaceNeeded);
        }
    }

    /**
     * 0 while all groups are open, otherwise the groupId of the group last opened.
     */
    private int _openedGroupId;

    private WeakReference<DetailsDataSourceForGroups> _weakDetailsDataSource;

    @Override
    public void setDetailsDataSource(DetailsDataSourceForGroups dataSource)
    {
        this._weakDetailsDataSource = new WeakReference<DetailsDataSourceForGroups>(dataSource);
    }

    @Override
    public LearningDictionary getLearningDictionary() {return this._dictionary;}

    @Override
    public void userWantsToOpenGroupAtIndex(int indexNumber)
    {
        GroupsRowObject groupRowObject = _groupsInfo.getRowObjectAtIndex(indexNumber);
        LearningGroup group = groupRowObject.learningGroup;
        // Supergroup headers carry no indexPath and open nothing.
        if(groupRowObject.indexPath == null) return;

        if(groupRowObject.indexPath.section == 0)
        {
            // Opening all groups clears the selection in the dictionary and in its training,
            // repeat and voice settings models. Opening one group only sets the dictionary's
            // selection and leaves those models as they are.
            _openedGroupId = 0;
            _dictionary.selectedGroup = null;
            _dictionary.getTrainingSettingsModel().selectedGroup = null;
            _dictionary.getRepeatSettingsModel().selectedGroup = null;
            _dictionary.getVoiceSettingsModel().selectedGroup = null;
        }
        else
        {
            LearningGroup selectedGroup = groupRowObject.learningGroup;
            _dictionary.selectedGroup = selectedGroup;
            _openedGroupId = selectedGroup.groupId;
        }

        this.masterDetailProtocolWeakReference.get().showDetails();
        // For the all-groups row this still passes that row's learningGroup.
        _weakDetailsDataSource.get().openGroup(group, _groupsInfo);
    }

    @Override
    public void userWantsToHideDetails()
    {
        this.masterDetailProtocolWeakReference.get().hideDetails();
    }

    public void silentlyOpenAllGroups()
    {
        GroupsRowObject groupRowObject = _groupsInfo.getRowObjectAtIndex(0);
        LearningGroup group = groupRowObject.learningGroup;
        _openedGroupId = 0;
        _dictionary.selectedGroup = null;
        _dictionary.getTrainingSettingsModel().selectedGroup = null;
        _dictionary.getRepeatSettingsModel().selectedGroup = null;
        _dictionary.getVoiceSettingsModel().selectedGroup = null;
    }

    private String getAllGroupsTitle()
    {
        return "Все группы";
    }

    @Override
    public boolean canDeleteObjectAtIndex(int indexNumber)
    {
        return false;
    }

    @Override
    public Object getDeletableObject(int indexNumber)
    {
        return null;
    }

    @Override
    public void removeLocalObject(int indexNumber)
    {
    }

    @Override
    public void confirmRemoving(Object object)
    {
    }

    @Override
    public void cancelRemoving(int indexNumber, Object object)
    {
    }
}
