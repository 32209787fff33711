package com.bralenex.slovari.DataSources.Search;

/**
 * The search field that SearchTextDataSource drives.
 */
public interface SearchTextDataSourceTarget {
    void cleanUpSearchText();
    void setTextFromClipboard(String text);
    void hideKeyboard();
}
