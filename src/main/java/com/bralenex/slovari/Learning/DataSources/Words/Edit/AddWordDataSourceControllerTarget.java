/*
 * Lets a controller ask its host to close the flashcards popup.
 */
package com.bralenex.slovari.Learning.DataSources.Words.Edit;

public interface AddWordDataSourceControllerTarget {
    void closeFlashcardsPopup();
}
