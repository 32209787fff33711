/*
 * Feeds a groups table: its row count, each cell's content by index, and taps on a row.
 */
package com.bralenex.slovari.Learning.DataSources.Groups;

public interface GroupsTableDataSource
{
    void setTableTarget(GroupsTableDataSourceTarget target);
    int getNumberOfCells();
    void implementDataSource(GroupsTableDataSourceCell cell, int indexNumber);
    void userWantsToOpenGroupAtIndex(int indexNumber);
}
