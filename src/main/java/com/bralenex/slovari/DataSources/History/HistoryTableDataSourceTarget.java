/*
 * HistoryDataSource calls updateTable after clearing and showFullWord after opening a word.
 */
package com.bralenex.slovari.DataSources.History;

public interface HistoryTableDataSourceTarget {
    void updateTable();
    void showFullWord();
}
