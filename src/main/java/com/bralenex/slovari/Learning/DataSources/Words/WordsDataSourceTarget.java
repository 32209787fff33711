/*
 * Host that opens the add-words controller, receiving a weak reference to the flashcard supplier.
 */
package com.bralenex.slovari.Learning.DataSources.Words;

import com.bralenex.slovari.Learning.DataSources.Words.Edit.EditWordInterface;

import java.lang.ref.WeakReference;

public interface WordsDataSourceTarget {
    void showAddWordsController(WeakReference<EditWordInterface> editWordInterface);
}
