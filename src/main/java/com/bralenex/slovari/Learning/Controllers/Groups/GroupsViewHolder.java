/*
 * Holds one groups row and reports clicks on it. The holder listens to its own cell, turns a click
 * into the cell's current adapter position through a weak reference to the RecyclerView, and
 * passes that position to the data source.
 */
package com.bralenex.slovari.Learning.Controllers.Groups;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.ActivityEvents;
import com.bralenex.slovari.Learning.DataSources.Groups.GroupsTableDataSource;

import java.lang.ref.WeakReference;

public class GroupsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ActivityEvents {
    private GroupsTableDataSource _dataSource;
    private View _selectedView;
    private WeakReference<ViewGroup> _weakParent;

    public GroupsGrouppedCell groupsCell;

    public GroupsViewHolder(GroupsGrouppedCell itemView, GroupsTableDataSource dataSource, ViewGroup parent) {
        super(itemView);

        _dataSource = dataSource;
        groupsCell = itemView;

        // A weak reference, so the holder does not keep the RecyclerView alive.
        _weakParent = new WeakReference<ViewGroup>(parent);

        groupsCell.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        RecyclerView recyclerView = (RecyclerView) _weakParent.get();
        // The position is looked up at click time instead of being stored at bind time, so it
        // stays right after rows are inserted or removed.
        int index = recyclerView.getChildAdapterPosition(v);
        _dataSource.userWantsToOpenGroupAtIndex(index);
    }

    @Override
    public void event_onResume() {

    }
}
