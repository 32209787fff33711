/*
 * Table view callbacks: reload the whole table, or show a full word.
 */
package com.bralenex.slovari.Learning.DataSources.Words;

//UITableViewDelegate
public interface WordsTableDataSourceTarget {
    void updateTable();
    void showFullWord();
}
