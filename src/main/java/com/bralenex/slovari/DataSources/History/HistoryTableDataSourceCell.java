package com.bralenex.slovari.DataSources.History;

/**
 * A history row shows either a word (with its translation and view count) or a day header.
 */
public interface HistoryTableDataSourceCell {
    void setCellValues(String word, String translate, int views);
    void setHeaderValues(String dateString);
}
