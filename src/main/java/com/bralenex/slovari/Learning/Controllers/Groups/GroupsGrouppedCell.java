/*
 * Row view for the groups list: a GrouppedCell that also implements GroupsTableDataSourceCell, so
 * the data source can fill it.
 */
package com.bralenex.slovari.Learning.Controllers.Groups;

import android.content.Context;

import com.bralenex.slovari.Learning.DataSources.Groups.GroupsTableDataSourceCell;
import com.bralenex.slovari.Learning.Extensions.GrouppedCell;

public class GroupsGrouppedCell extends GrouppedCell implements GroupsTableDataSourceCell{
    public GroupsGrouppedCell(Context context){
        super(context);
    }
}
