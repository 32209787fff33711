package com.bralenex.slovari.DataSources.Search;

/**
 * Told by SearchTextDataSource of every change of the search text and of a filled clipboard.
 */
public interface SearchTextDataSourceEventListener {
    void event_textHasBeenChanged(String newText);
    void event_clipboardHasBeenFilled();
}
