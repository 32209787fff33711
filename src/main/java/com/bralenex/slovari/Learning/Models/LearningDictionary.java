/*
 * Reads one dictionary's SQLite file into group, supergroup and word models, and inserts
 * flashcards into the shared learning database. getGroupsInfo loads supergroups, then groups,
 * passes both to GroupsInfo.setGroups, and adds per-group word counts last; the id lookups need
 * that order. selectedGroup narrows getWordsWithParams and getWordsInfoForGroupsInfo to one group.
 * The database helper and the three settings models are created on first use and reused
 * afterwards.
 */
package com.bralenex.slovari.Learning.Models;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bralenex.slovari.Learning.Models.Groups.GroupsInfo;
import com.bralenex.slovari.Learning.Models.Groups.LearningGroup;
import com.bralenex.slovari.Learning.Models.Groups.LearningSupergroup;
import com.bralenex.slovari.Learning.Models.Training.RepeatSettingsModel;
import com.bralenex.slovari.Learning.Models.Training.TrainingSettingsModel;
import com.bralenex.slovari.Learning.Models.Training.VoiceSettingsModel;
import com.bralenex.slovari.Learning.Models.Words.LearningWord;
import com.bralenex.slovari.Learning.Models.Words.WordsInfo;
import com.bralenex.slovari.Models.MyDatabaseHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class LearningDictionary {
    /**
     * Group statuses chosen by statusWith, which never returns DICTIONARY_STATUS_EMPTY.
     */
    public static int DICTIONARY_STATUS_UNKNOWN = 0;
    public static int DICTIONARY_STATUS_REPEATING = 1;
    public static int DICTIONARY_STATUS_LEARNED = 2;
    public static int DICTIONARY_STATUS_EMPTY = 3;



    private String _pathToDictionaryFile;
    private Context _context;

    /**
     * Each settings getter builds its model on the first call and returns that same instance
     * afterwards.
     */
    public TrainingSettingsModel getTrainingSettingsModel() {
        if (_trainingSettingsModel == null)
            _trainingSettingsModel = new TrainingSettingsModel();
        return _trainingSettingsModel;
    }
    private TrainingSettingsModel _trainingSettingsModel;

    public RepeatSettingsModel getRepeatSettingsModel() {
        if (_repeatSettingsModel == null)
            _repeatSettingsModel = new RepeatSettingsModel();
        return _repeatSettingsModel;
    }
    private RepeatSettingsModel _repeatSettingsModel;

    public VoiceSettingsModel getVoiceSettingsModel() {
        if (_voiceSettingsModel == null)
            _voiceSettingsModel = new VoiceSettingsModel();
        return _voiceSettingsModel;
    }
    private VoiceSettingsModel _voiceSettingsModel;

    /**
     * When set, getWordsWithParams filters on its groupId unless allGroups is true, and
     * getWordsInfoForGroupsInfo builds its collections from this group alone.
     */
    public LearningGroup selectedGroup;
    public WordsInfo wordsList;

    /**
     * Only stores the context and path; the database file is opened by the first query.
     */
    public LearningDictionary(Context context, String pathToDictionaryFile) {
        this._context = context;
        this._pathToDictionaryFile = pathToDictionaryFile;
    }

    /**
     * The helper is created on the first call and kept, so every query below goes through its one
     * open database.
     */
    private MyDatabaseHelper _dbHelper;
    private SQLiteDatabase getDictionaryDatabase() {
        if (_dbHelper == null)
            _dbHelper = new MyDatabaseHelper(this._context, this._pathToDictionaryFile);
        return _dbHelper.getReadableDatabase();
    }

    // returns GroupsInfo from loaded data
    public GroupsInfo getGroupsInfo() {
        // An id-0 supergroup with an empty title goes first in both the list and the map. The id-0
        // group from getGroups, and any group with supergroupId 0, attaches to it and lands in
        // section 0.
        LearningSupergroup emptySupergroup = new LearningSupergroup(0, "", 0);
        HashMap<Integer, LearningSupergroup> supergroupsByIds = new HashMap();
        supergroupsByIds.put(0, emptySupergroup);

        ArrayList<LearningSupergroup> supergroups = new ArrayList();
        supergroups.add(emptySupergroup);

        // Sorting by itemOrder sets the order of the sections that follow the id-0 one.
        String query = "SELECT id, title, itemOrder FROM SuperGroups ORDER BY itemOrder";
        SQLiteDatabase db = this.getDictionaryDatabase();

        Cursor cur = db.rawQuery(query, new String[]{});
        // The count check guards the do-while, which would otherwise read a row from an empty
        // cursor before moveToNext is ever tested.
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                int supergroupId = cur.getInt(0);
                String title = cur.getString(1);
                int itemOrder = cur.getInt(2);
                LearningSupergroup supergroup = new LearningSupergroup(supergroupId, title, itemOrder);
                // A SuperGroups row with id 0 replaces the empty supergroup in the map but not in
                // the list. Id-0 groups then attach to it, while the empty one stays as a first
                // section with no groups.
                supergroupsByIds.put(supergroupId, supergroup);
                supergroups.add(supergroup);

            } while (cur.moveToNext());
        }
        cur.close();

        // Groups are read after supergroups and before setGroups, because setGroups needs both and
        // each group's supergroupId must be a key of supergroupsByIds.
        ArrayList<LearningGroup> groups = getGroups();

        GroupsInfo groupsInfo = new GroupsInfo();
        // fill supergroups with their groups
        groupsInfo.setGroups(groups, supergroupsByIds, supergroups);

        // Statistics come last because they look groups up through groupWithId, whose map
        // setGroups builds.
        loadGroupsStatistics(groupsInfo);

        return groupsInfo;
    }

    /**
     * Returns the id-0 empty group first, then every Groups row ordered by supergroup itemOrder
     * and then group itemOrder.
     */
    private ArrayList<LearningGroup> getGroups() {
        ArrayList<LearningGroup> groups = new ArrayList();

        SQLiteDatabase db = this.getDictionaryDatabase();
        // load all the groups
        LearningGroup emptyGroup = new LearningGroup(0, "", 0, 0, "");
        groups.add(emptyGroup);
        // The left join keeps groups whose supergroupId matches no row; their supergroup title is
        // null, and SQLite sorts their null itemOrder first.
        String query = "SELECT Groups.id, Groups.title, Groups.itemOrder, Groups.supergroupId, Supergroups.title " +
                "FROM Groups " +
                "LEFT OUTER JOIN Supergroups ON Supergroups.id = Groups.supergroupId " +
                "ORDER BY Supergroups.itemOrder, Groups.itemOrder";
        Cursor cur = db.rawQuery(query, new String[]{});
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                int groupId = cur.getInt(0);
                String title = cur.getString(1);
                int itemOrder = cur.getInt(2);
                int supergroupId = cur.getInt(3);
                String supergroupTitle = cur.getString(4);
                LearningGroup group = new LearningGroup(groupId, title, itemOrder, supergroupId, supergroupTitle);
                groups.add(group);
            } while (cur.moveToNext());
        }
        cur.close();

        return groups;
    }

    /**
     * Each result row is one groupId and status pair with its word count. wordsCount adds every
     * row and the unknown count adds too, while the learned count is assigned, since a group has
     * one row per status. The status is recomputed after each row, so the group's last row leaves
     * the final value. For example, rows (5, unknown, 3) then (5, learned, 7) give 10 words, 3
     * unknown, 7 learned and status unknown; a lone row (6, learned, 4) gives learned.
     */
    private void loadGroupsStatistics(GroupsInfo groupsInfo) {
        String query = "SELECT groupId, status, COUNT(*) " +
                "FROM Words " +
                "GROUP BY groupId, status";
        SQLiteDatabase db = this.getDictionaryDatabase();
        Cursor cur = db.rawQuery(query, new String[]{});
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                int groupId = cur.getInt(0);
                int status = cur.getInt(1);
                int cnt = cur.getInt(2);

                // Every groupId in Words must be a loaded group; otherwise this lookup is null and
                // the next line throws.
                LearningGroup group = groupsInfo.groupWithId(groupId);
                group.wordsCount += cnt;
                if (status == LearningWord.WORD_STATUS_UNKNOWN) {
                    group.unknownWordsCount += cnt;
                }
                else if (status == LearningWord.WORD_STATUS_LEARNED) {
                    group.learnedWordsCount = cnt;
                }
                // let's set statuses in this place too
                group.status = statusWith(group.wordsCount, group.unknownWordsCount, group.learnedWordsCount);
            } while (cur.moveToNext());
        }
        cur.close();
    }

    /**
     * Any unknown word, or no words at all, means unknown; otherwise all words learned means
     * learned, and anything else means repeating. For example, (10, 0, 10) gives learned, (10, 0,
     * 6) repeating, (10, 2, 8) unknown and (0, 0, 0) unknown.
     */
    public int statusWith(int wordsCount, int unknownWordsCount, int learnedWordsCount) {
        int status;
        if (unknownWordsCount > 0 || wordsCount == 0) {
            status = DICTIONARY_STATUS_UNKNOWN;
        }
        else {
            if (learnedWordsCount == wordsCount) {
                status = DICTIONARY_STATUS_LEARNED;
            }
            else {
                status = DICTIONARY_STATUS_REPEATING;
            }
        }
        return status;
    }

    /**
     * Builds one query from a group filter, the caller's fragment and a sort. The fragment follows
     * the WHERE clause directly, so it must be empty or continue that clause, for example by
     * starting with AND; WHERE 1 keeps this valid when no group filter applies. Its placeholders
     * take whereArgs first, then order. For example, selectedGroup 7, the fragment "AND status =
     * ?" and whereArgs ["1"] give WHERE groupId = 7 AND status = ? with argument 1.
     */
    public ArrayList<LearningWord> getWordsWithParams(String query, ArrayList<String> whereArgs, ArrayList<String> order, boolean allGroups) {
        String groupSQL;
        if (this.selectedGroup != null && !allGroups)
            groupSQL = "WHERE groupId = " + this.selectedGroup.groupId;
        else
            groupSQL = "WHERE 1";

        String sortingQuery;
        int currentOrderWordsBy = LearningSettings.orderWordsBy();
        // orderWordsBy returns OrderWordsBySorting, so the first branch is the one taken; every
        // branch sorts by supergroup order and group order first.
        if (currentOrderWordsBy == LearningSettings.OrderWordsBySorting)
            sortingQuery = "ORDER BY Supergroups.itemOrder, Groups.itemOrder, Words.itemOrder";
        else if (currentOrderWordsBy == LearningSettings.OrderWordsByAbc)
            sortingQuery = "ORDER BY Supergroups.itemOrder, Groups.itemOrder, Words.word";
        else
            sortingQuery = "ORDER BY Supergroups.itemOrder, Groups.itemOrder, Words.translation";

        String fullSQL = "SELECT Words.id, word, translation, examples, transcription, showCount, backwardCount, repeatCount, status, demonstrated, groupId, audio, isBold, showErrors, backErrors, repeatErrors, Words.itemOrder, Groups.itemOrder, Supergroups.itemOrder " +
                "FROM Words " +
                "LEFT OUTER JOIN Groups ON Groups.id = groupId " +
                "LEFT OUTER JOIN Supergroups ON Supergroups.id = Groups.supergroupId " +
                groupSQL + " " +
                query + " " +
                sortingQuery;
        SQLiteDatabase db = this.getDictionaryDatabase();
        ArrayList<String> argsMerged = new ArrayList();
        if (whereArgs != null)
            for (String arg : whereArgs)
                argsMerged.add(arg);

        if (order != null)
            for (String arg : order)
                argsMerged.add(arg);

        // The column indexes read below follow the SELECT list above, so the two must change
        // together.
        Cursor cur = db.rawQuery(fullSQL, argsMerged.toArray(new String[argsMerged.size()]));
        ArrayList<LearningWord> words = new ArrayList();
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                int wordId = cur.getInt(0);
                String word = cur.getString(1);
                String translate = cur.getString(2);
                String example = cur.getString(3);
                String transcription = cur.getString(4);
                int showCount = cur.getInt(5);
                int showBackwardCount = cur.getInt(6);
                int repeatCount = cur.getInt(7);
                int status = cur.getInt(8);
                boolean demonstrated = cur.getInt(9) > 0;
                int groupId = cur.getInt(10);
                String audio = cur.getString(11);
                boolean isBold = cur.getInt(12) > 0;
                boolean showErrors = cur.getInt(13) > 0;
                boolean backErrors = cur.getInt(14) > 0;
                boolean repeatErrors = cur.getInt(15) > 0;
                int itemOrder = cur.getInt(16);
                int groupItemOrder = cur.getInt(17);
                int supergroupItemOrder = cur.getInt(18);

                LearningWord w = new LearningWord();
                w.wordId = wordId;
                w.word = word;
                w.translate = translate;
                w.example = example;
                w.transcription = transcription;
                // A weak reference, so a word does not keep its dictionary from being garbage
                // collected.
                w.dictionary = new WeakReference(this);
                w.showCount = showCount;
                w.showBackwardCount = showBackwardCount;
                w.repeatCount = repeatCount;
                w.status = status;
                w.demonstrated = demonstrated;
                w.groupId = groupId;
                w.audio = audio;
                w.isBold = isBold;
                w.showErrors = showErrors;
                w.backErrors = backErrors;
                w.repeatErrors = repeatErrors;
                w.itemOrder = itemOrder;
                w.groupItemOrder = groupItemOrder;
                w.supergroupItemOrder = supergroupItemOrder;
                words.add(w);
            } while (cur.moveToNext());
        }
        cur.close();

        return words;
    }

    public WordsInfo getWordsInfoForGroupsInfo(GroupsInfo groupsInfo) {
        // allGroups is false, so when a group is selected the words come only from it, matching
        // the group collections built below.
        ArrayList<LearningWord> words = getWordsWithParams("", null, null, false);
        WordsInfo wordsInfo = new WordsInfo();

        HashMap<Integer, LearningGroup> groupsByIds;
        ArrayList<LearningGroup> groups;
        boolean usedByOneGroup;
        // With no selected group the whole groupsInfo is used; otherwise groupsInfo is ignored and
        // usedByOneGroup is true.
        if (this.selectedGroup == null) {
            groupsByIds = groupsInfo.getGroupsByIds();
            groups = groupsInfo.getGroups();
            usedByOneGroup = false;
        }
        else {
            // build the group collections from the selected group only
            groupsByIds = new HashMap();
            groupsByIds.put(this.selectedGroup.groupId, this.selectedGroup);
            groups = new ArrayList();
            groups.add(this.selectedGroup);
            usedByOneGroup = true;
        }
        wordsInfo.setWords(words, groupsByIds, groups, usedByOneGroup);

        return wordsInfo;
    }

    /**
     * Writes through the shared learning database helper, not this dictionary's file, so no
     * instance is needed. Returns whether the flashcard was saved.
     */
    public static boolean addNewFlashcard(String word, String transcription, String translate, String example, boolean isBold) {
        MyDatabaseHelper databaseHelper = MyDatabaseHelper.staticDatabaseHelper_learning;
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        db.beginTransaction();

        try {
            // Columns not listed, such as groupId and status, take the table's defaults.
            String q = "INSERT INTO Words (word, transcription, translation, examples, isBold) VALUES (?, ?, ?, ?, ?);";
            db.execSQL(q, new Object[]{word, transcription, translate, example, isBold});

            // insertion succeeded
            db.setTransactionSuccessful();
            return true;
        } catch (SQLException e) {
            // The transaction is not marked successful, so endTransaction discards the insert. The
            // error is printed, and the caller gets false.
            System.out.println("ERROR!!!!!!!!!!!!!!!! " + e.toString());
        } finally {
            db.endTransaction();
        }
        // Reached only after a caught SQLException; other exceptions propagate once endTransaction
        // has run.
        return false;
    }
}
