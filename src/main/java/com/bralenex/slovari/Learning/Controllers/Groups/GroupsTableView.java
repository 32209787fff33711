/*
 * RecyclerView for the groups list. createSubviews must be called after construction or inflation:
 * it attaches a vertical linear layout manager and a GroupsAdapter over the given data source,
 * registers that adapter as the source's table target, and builds a DeletableAdapter over the same
 * source and this view.
 */
package com.bralenex.slovari.Learning.Controllers.Groups;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.Views.DeletableAdapter;
import com.bralenex.slovari.Learning.DataSources.Groups.GroupsDataSource;

public class GroupsTableView extends RecyclerView {
    private GroupsAdapter mAdapter;
    private LayoutManager mLayoutManager;
    private GroupsDataSource _dataSource;
    private DeletableAdapter deletableAdapter;

    public GroupsTableView(Context context) {
        super(context);
    }

    public GroupsTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupsTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void createSubviews(Context context, GroupsDataSource groupsDataSource) {
        _dataSource = groupsDataSource;

        setBackgroundColor(Color.WHITE);

        mLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(mLayoutManager);

        mAdapter = new GroupsAdapter(_dataSource);
        setAdapter(mAdapter);

        // Registering the adapter lets the data source call updateTable, which redraws the list
        // after its data changes.
        _dataSource.setTableTarget(mAdapter);

        // The instance is kept in a field, so it stays alive as long as the table view does.
        deletableAdapter = new DeletableAdapter(_dataSource, this, "История слова удалена", "Отмена");

        // These params replace the ones dropped when the view was inflated with a null root, so
        // the table fills its parent.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }
}
