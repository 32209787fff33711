/*
 * Callbacks that ResultsFragmentContainer implements to open the add-word screen with an edit
 * interface, or to warn that no value is selected.
 */
package com.bralenex.slovari.Controllers.Results;

import com.bralenex.slovari.Learning.DataSources.Words.Edit.EditWordInterface;

import java.lang.ref.WeakReference;

public interface ResultsFragmentFlashcards {

    void showAddWordsController(WeakReference<EditWordInterface> _dataInterfaceControllerWeak);

    void showNoSelectedFlashcardsAlert();
}
