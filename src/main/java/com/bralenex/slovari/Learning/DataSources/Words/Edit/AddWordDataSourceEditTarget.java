package com.bralenex.slovari.Learning.DataSources.Words.Edit;

public interface AddWordDataSourceEditTarget {
    /**
     * Shows one flashcard. shouldOfferSkip is true only for the last card.
     */
    void showWord(String word, String transcription, String translation, String examples, boolean shouldBeginEdit, boolean shouldOfferSkip);
    void setCombineButtonEnabled(boolean enabled);
    void scrollTableToTop();
}
