/*
 * Table data source contract: a row count, a target for updates, and filling of each cell by
 * index.
 */
package com.bralenex.slovari.Learning.DataSources.Words;

//UITableViewDataSource
public interface WordsTableDataSource {
    int getNumberOfCells();
    void setTableTarget(WordsTableDataSourceTarget target);
    void implementDataSource(WordsTableDataSourceCell cell, int index);
}
