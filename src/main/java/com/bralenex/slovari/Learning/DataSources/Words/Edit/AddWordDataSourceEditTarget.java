package com.bralenex.slovari.Learning.DataSources.Words.Edit;

public interface AddWordDataSourceEditTarget {
    /**
     * Shows one flashcard. isLastWordInList is true only for the last card.
     */
    void showWord(String word, String transcription, String translation, String examples, boolean boldSwitchIsChecked, boolean isLastWordInList);
    void setCombineButtonEnabled(boolean enabled);
    void scrollTableToTop();
}
