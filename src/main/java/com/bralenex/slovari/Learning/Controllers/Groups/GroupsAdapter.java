/*
 * Backs the groups RecyclerView with a GroupsDataSource. The row count and each row's content come
 * from that source, and every row is a new GroupsGrouppedCell whatever the view type. The adapter
 * is also the source's table target, so the source can trigger a full redraw through updateTable.
 */
package com.bralenex.slovari.Learning.Controllers.Groups;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bralenex.slovari.Learning.DataSources.Groups.GroupsDataSource;
import com.bralenex.slovari.Learning.DataSources.Groups.GroupsTableDataSourceTarget;

import java.lang.ref.WeakReference;

public class GroupsAdapter extends RecyclerView.Adapter <GroupsViewHolder> implements GroupsTableDataSourceTarget {
    GroupsDataSource _dataSource;
    private WeakReference <ViewGroup> _weakParent;

    public GroupsAdapter(GroupsDataSource dataSource){
        _dataSource = dataSource;
    }

    @Override
    public GroupsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        _weakParent = new WeakReference <ViewGroup>(parent);

        GroupsGrouppedCell groupsCell = new GroupsGrouppedCell(parent.getContext());

        // The holder gets the data source and the RecyclerView parent so that a click can be
        // turned into an adapter position and passed back to the source.
        return new GroupsViewHolder(groupsCell, _dataSource, parent);
    }

    @Override
    public void onBindViewHolder(GroupsViewHolder holder, int position) {
        _dataSource.implementDataSource(holder.groupsCell, position);
    }

    @Override
    public int getItemCount() {
        return _dataSource.getNumberOfCells();
    }

    @Override
    public void updateTable() {
        // Rebinds every visible row and recounts items, because no range or change details are
        // passed.
        notifyDataSetChanged();
    }

    @Override
    public void showFullGroup() {
        System.out.println("GroupsAdapter -> showFullGroup();");
    }
}
