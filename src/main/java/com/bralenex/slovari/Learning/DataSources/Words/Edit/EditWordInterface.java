/*
 * Supplies the list of flashcards that an add or edit screen works with.
 */
package com.bralenex.slovari.Learning.DataSources.Words.Edit;

import com.bralenex.slovari.Controllers.Results.Views.Flashcard;

import java.util.List;

public interface EditWordInterface {
    List<Flashcard> getAllFlashcards();
}
