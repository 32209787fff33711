/*
 * Feeds a words table whose rows are either learning words or group headers, drawn from the
 * learning dictionary. The constructor takes the dictionary from the master data source and
 * registers itself with the master as its details source. openGroup or openAllGroups then store a
 * GroupsInfo and rebuild the WordsInfo from the dictionary. The table asks getNumberOfCells and
 * calls implementDataSource for each index, which fills either a word row or a header depending on
 * the row object. Close and add-word requests go to the master and to the context host.
 */
package com.bralenex.slovari.Learning.DataSources.Words;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.DeletableTableDataSource;
import com.bralenex.slovari.Controllers.Results.Views.Flashcard;
import com.bralenex.slovari.Learning.DataSources.Groups.DetailsDataSourceForGroups;
import com.bralenex.slovari.Learning.DataSources.Groups.GroupsDataSource;
import com.bralenex.slovari.Learning.DataSources.Words.Edit.EditWordInterface;
import com.bralenex.slovari.Learning.Models.Groups.GroupsInfo;
import com.bralenex.slovari.Learning.Models.Groups.LearningGroup;
import com.bralenex.slovari.Learning.Models.IndexPath;
import com.bralenex.slovari.Learning.Models.LearningDictionary;
import com.bralenex.slovari.Learning.Models.Words.LearningWord;
import com.bralenex.slovari.Learning.Models.Words.WordsInfo;
import com.bralenex.slovari.Learning.Models.Words.WordsRowObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WordsDataSource implements WordsTableDataSource, DeletableTableDataSource, DetailsDataSourceForGroups, EditWordInterface {
    private LearningDictionary _dictionary;
    private WordsInfo _wordsInfo; //from dictionary for current groupsInfo
    private GroupsInfo _groupsInfo;
    /**
     * These are weak references, so this data source does not keep the targets reachable, and
     * get() yields null once they are collected.
     */
    private WeakReference<WordsTableDataSourceTarget> _tableTarget;
    private WeakReference<MasterDataSourceForWords> _weakMasterDataSource;
    private WeakReference<WordsDataSourceTarget> _weakWordsDataSourceTarget;

    public WordsDataSource (Context context,
                            MasterDataSourceForWords masterDataSourceForWords) {
        _weakMasterDataSource = new WeakReference<>(masterDataSourceForWords);
        // The context must implement WordsDataSourceTarget; with any other context this cast
        // throws ClassCastException.
        _weakWordsDataSourceTarget = new WeakReference<>((WordsDataSourceTarget)context);
        masterDataSourceForWords.setDetailsDataSource(this);

        _dictionary = masterDataSourceForWords.getLearningDictionary();
        _wordsInfo = WordsInfo.emptyWordsInfo();
    }

    //WordsTableDataSource - my protocol for table
    @Override
    public int getNumberOfCells() {
        return _wordsInfo.numberOfWordRowObjects();
    }
    @Override
    public void setTableTarget(WordsTableDataSourceTarget tableTarget) {
        _tableTarget = new WeakReference<>(tableTarget);
    }
    @Override
    public void implementDataSource(WordsTableDataSourceCell cell, int index) {
        WordsRowObject wordsRowObject = _wordsInfo.getRowObjectAtIndex(index);
        // A row object carries either a word or a group; a null word means this row is a group
        // header.
        if (wordsRowObject.learningWord != null) {
            LearningWord learningWord = wordsRowObject.learningWord;
            IndexPath indexPath = wordsRowObject.indexPath;

            String word = learningWord.word;
            String translate = learningWord.translate;

            boolean isBold = learningWord.isBold;

            // The cast comes before the division, so a progress of 75 becomes 0.75 rather than 0
            // from integer division.
            double learningProgress = (double)learningWord.learningProgress() / 100;
            double backwardProgress = (double)learningWord.learningBackwardProgress() / 100;
            double repeatProgress = (double)learningWord.repeatProgress() / 100;
            cell.setCellValues(word, translate, indexPath, isBold, learningProgress, backwardProgress, repeatProgress);
        }
        else {
            LearningGroup learningGroup = wordsRowObject.learningGroup;

            //find prevWordsRowObject
            boolean prevIsGroup = false;
            // Row 0 has no predecessor, so prevIsGroup stays false there; otherwise it is true
            // when the row above is also a header, which lets the cell hide its separator.
            if (index > 0) {
                WordsRowObject prevWordsRowObject = _wordsInfo.getRowObjectAtIndex(index - 1);
                prevIsGroup = prevWordsRowObject.learningGroup != null;
            }

            cell.setHeaderValues(fullTitleOfGroup(learningGroup), wordsRowObject.sectionIndex, prevIsGroup);
        }
    }
    private String fullTitleOfGroup(LearningGroup learningGroup) {
        // A supergroup id of 0 means the group has no parent, so only its title is shown;
        // otherwise both titles are joined with a middle dot, as in "Verbs · Irregular".
        if (learningGroup.supergroupId == 0) {
            return learningGroup.groupTitle;
        }
        return learningGroup.supergroupTitle + " \u00b7 " + learningGroup.groupTitle;
    }

    //DetailsDataSourceForGroups - group and subgroup interface for this data source
    @Override
    public void openGroup(LearningGroup learningGroup, GroupsInfo groupsInfo) {
        // setTableTarget must have been called beforehand, because the table target is
        // dereferenced here without a check.
        _groupsInfo = groupsInfo;
        loadData();
        _tableTarget.get().updateTable();
    }
    public void openAllGroups(GroupsDataSource groupsDataSource) {
        // Reads the groups data source's field directly and reloads, but unlike openGroup it does
        // not ask the table to refresh, so the caller must trigger that.
        _groupsInfo = groupsDataSource._groupsInfo;
        loadData();
    }
    /**
     * Replaces the whole row list; _groupsInfo must already be set by one of the open methods.
     */
    private void loadData() {
        //create and set wordsInfo
        _wordsInfo = _dictionary.getWordsInfoForGroupsInfo(_groupsInfo);
    }

    //relations
    public void userWantsToCloseFragment() {
        _weakMasterDataSource.get().userWantsToHideDetails();
    }
    public void userWantsToAddWord() {
        // Passes itself weakly as the flashcard supplier, so the add-words controller does not
        // keep this object reachable.
        _weakWordsDataSourceTarget.get().showAddWordsController(new WeakReference<EditWordInterface>(this));
    }

    @Override
    public List<Flashcard> getAllFlashcards() {
        return new ArrayList<>();
    }

    @Override
    public boolean canDeleteObjectAtIndex(int index) {
        return false;
    }

    @Override
    public void removeLocalObject(int index) {

    }

    @Override
    public Object getDeletableObject(int index) {
        return null;
    }

    @Override
    public void confirmRemoving(Object deletableObject) {

    }

    @Override
    public void cancelRemoving(int index, Object deletableObject) {

    }
}
