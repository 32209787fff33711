/*
 * One row of the flat word list: either a group header with learningGroup and sectionIndex set, or
 * a word with learningWord and indexPath set. The other pair keeps its default value.
 */
package com.bralenex.slovari.Learning.Models.Words;

import com.bralenex.slovari.Learning.Models.Groups.LearningGroup;
import com.bralenex.slovari.Learning.Models.IndexPath;

public class WordsRowObject {

    public LearningGroup learningGroup;
    public LearningWord learningWord;
    public int sectionIndex;
    public IndexPath indexPath;

    public WordsRowObject(LearningWord word, IndexPath indexPath) {
        learningWord = word;
        this.indexPath = indexPath;
    }

    public WordsRowObject(LearningGroup group, int newSectionIndex) {
        learningGroup = group;
        sectionIndex = newSectionIndex;
    }


}
