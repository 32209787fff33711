/*
 * Table bound through setTableTarget, offering updateTable and showFullGroup.
 */
package com.bralenex.slovari.Learning.DataSources.Groups;

public interface GroupsTableDataSourceTarget
{
    void updateTable();
    void showFullGroup();
}
