/*
 * Holds one group's database fields and its word statistics. The counts start at 0 and the status
 * at unknown, and loadGroupsStatistics fills them in, so a group with no words keeps these
 * defaults.
 */
package com.bralenex.slovari.Learning.Models.Groups;

import com.bralenex.slovari.Learning.Models.LearningDictionary;
import com.bralenex.slovari.Learning.Models.Words.LearningWord;

import java.util.ArrayList;

public class LearningGroup {
    public int groupId;
    public String groupTitle;
    public int itemOrder;
    public int supergroupId;
    public String supergroupTitle;

    public ArrayList<LearningWord> words;

    public LearningGroup(int groupId, String groupTitle, int itemOrder, int supergroupId, String supergroupTitle) {
        this.groupId = groupId;
        this.groupTitle = groupTitle;
        this.itemOrder = itemOrder;
        this.supergroupId = supergroupId;
        this.supergroupTitle = supergroupTitle;
        this.words = new ArrayList();
    }

    /**
     * Set by statusWith from the three counts below after each statistics row.
     */
    public int status = LearningDictionary.DICTIONARY_STATUS_UNKNOWN;
    public int wordsCount = 0;
    public int unknownWordsCount = 0;
    public int learnedWordsCount = 0;
}
