package com.bralenex.slovari.DataSources.Search;

/**
 * The search list, told to redraw its rows when the results change.
 */
public interface SearchTableDataSourceTarget {
    void updateTable();
}
