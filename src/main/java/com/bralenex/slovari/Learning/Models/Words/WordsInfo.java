/*
 * Flattens groups and their words into one list of display rows, with a header row for each group
 * followed by that group's word rows, and also indexes the words by id. setWords must run before
 * any other method, because it builds every list and map. numberOfWordRowObjects and
 * getRowObjectAtIndex can hide the first header row by shifting indices by one.
 */
package com.bralenex.slovari.Learning.Models.Words;

import com.bralenex.slovari.Learning.Models.Groups.LearningGroup;
import com.bralenex.slovari.Learning.Models.IndexPath;

import java.util.ArrayList;
import java.util.HashMap;

public class WordsInfo {

    private ArrayList<LearningWord> _words;
    private ArrayList<WordsRowObject> _wordsRowObjects;
    private HashMap<Integer, LearningWord> _wordsByIds;
    private HashMap<Integer, LearningGroup> _groupsByIds;
    private ArrayList<LearningGroup> _groups;
    private boolean _showFirstGroup;

    public ArrayList<LearningWord> getWords() {
        return _words;
    }

    public void setWords(ArrayList<LearningWord> words, HashMap<Integer, LearningGroup> groupsByIds, ArrayList<LearningGroup> groups, boolean showFirstGroup) {
        _showFirstGroup = showFirstGroup;

        _words = words;
        _groups = groups;
        _groupsByIds = groupsByIds;

        for (LearningGroup group: _groups) {
            group.words = new ArrayList<LearningWord>();
        }
        // Each word's groupId must be a key of groupsByIds. Words keep their input order inside
        // their group.
        for (LearningWord word: words) {
            LearningGroup group = groupsByIds.get(word.groupId);
            group.words.add(word);
        }

        _wordsRowObjects = new ArrayList<WordsRowObject>();
        _wordsByIds = new HashMap<Integer, LearningWord>();
        int i = 0;
        int j = 0;
        // Example: group A with two words and group B with one give rows A(section 0), word(0,0),
        // word(1,0), B(section 1), word(0,1). By the time the word rows are built, j has already
        // been incremented, so they use j - 1.
        for (LearningGroup group: _groups) {
            WordsRowObject rowObject = new WordsRowObject(group, j++);
            _wordsRowObjects.add(rowObject);

            i = 0;
            for (LearningWord word: group.words) {
                // A repeated wordId replaces the earlier entry in the map, although both words
                // still get rows.
                _wordsByIds.put(word.wordId, word);
                rowObject = new WordsRowObject(word, new IndexPath(i, j - 1));
                _wordsRowObjects.add(rowObject);
                i++;
            }
        }
    }

    public int numberOfWordRowObjects() {
        return _wordsRowObjects.size() - (_showFirstGroup ? 0 : 1);  //строка первой группы скрыта, если она не показывается
    }

    public WordsRowObject getRowObjectAtIndex(int index) {
        // Skipping index 0 makes display position 0 map to the first group's first word row.
        if (!_showFirstGroup) {
            index++;
        }

        return _wordsRowObjects.get(index);
    }

    public LearningWord wordWithId(int id) {
        return _wordsByIds.get(id);
    }

    public static WordsInfo emptyWordsInfo() {
        WordsInfo wordsInfo = new WordsInfo();
        wordsInfo.setWords(new ArrayList<LearningWord>(), new HashMap<Integer, LearningGroup>(), new ArrayList<LearningGroup>(), true);

        return wordsInfo;
    }
}
