package com.bralenex.slovari.DataSources.Search;

/**
 * One row of the search list. qualityIndex picks the weight of the text.
 */
public interface SearchTableDataSourceCell {
    void setCellValues(String word, String translate, boolean isSearchingBackwards, int qualityIndex);
}
