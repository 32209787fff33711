/*
 * Table data source contract: it reports the cell count, fills each indexed cell and accepts a
 * target.
 */
package com.bralenex.slovari.Learning.DataSources.Words.Edit;

public interface AddWordTableDataSource {
    int getNumberOfCells();
    void implementDataSource(AddWordTableDataSourceCell cell, int index);
    void setTableTarget(AddWordTableDataSourceTarget target);
}
