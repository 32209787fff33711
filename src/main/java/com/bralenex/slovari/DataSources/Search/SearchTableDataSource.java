package com.bralenex.slovari.DataSources.Search;

import android.content.Context;

/**
 * Feeds the search list: row count, row contents and the tap on a row.
 */
public interface SearchTableDataSource {
    Context getContext();
    int getNumberOfCells();
    void implementDataSource(SearchTableDataSourceCell tableViewCell, int row);
    void setTarget(SearchTableDataSourceTarget target);
    void userWantsToOpenWordAtIndex(int index);
}
