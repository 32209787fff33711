package com.bralenex.slovari.DataSources.History;

/**
 * Indices are rows of the list, day headers included.
 */
public interface HistoryTableDataSource {
    int getNumberOfCells();
    void implementDataSource(HistoryTableDataSourceCell cell, int index);
    boolean isHeaderAtIndex(int index);
    void userWantsToOpenWordAtIndex(int index);
}
