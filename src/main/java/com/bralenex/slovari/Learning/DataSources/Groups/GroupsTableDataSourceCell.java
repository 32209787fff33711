/*
 * Fills a table cell either as a two-line group row or as a section header.
 */
package com.bralenex.slovari.Learning.DataSources.Groups;

import com.bralenex.slovari.Learning.Models.IndexPath;

public interface GroupsTableDataSourceCell
{
    void setCellValues(String title, String details, IndexPath indexPath);
    void setHeaderValues(String title, int section, boolean isNeededSpace);
}
