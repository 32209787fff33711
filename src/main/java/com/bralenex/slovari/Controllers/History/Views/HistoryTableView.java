/*
 * A RecyclerView listing history from the shared HistoryDataSource. Every constructor loads the
 * history first. createSubviews then sets a vertical linear layout manager and the adapter,
 * registers that adapter as the data source's table target so that updates refresh the list, and
 * attaches swipe-delete with undo.
 */
package com.bralenex.slovari.Controllers.History.Views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.Views.DeletableAdapter;
import com.bralenex.slovari.DataSources.History.HistoryDataSource;

public class HistoryTableView extends RecyclerView {

    private HistoryAdapter mAdapter;
    private LayoutManager mLayoutManager;
    HistoryDataSource _dataSource = HistoryDataSource.historyDataSource;
    private DeletableAdapter deletableAdapter;

    //Constructor. It fetches the history.
    public HistoryTableView(Context context) {
        super(context);

        //Fetching the words to make them visible
        _dataSource.loadHistory();
    }


    public HistoryTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating from XML goes through this two-argument constructor, so it must load the
        // history as the others do.
        _dataSource.loadHistory();
    }

    public HistoryTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _dataSource.loadHistory();
    }

    public void createSubviews(Context c) {
        //Setting up background
        setBackgroundColor(Color.WHITE);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(c);
        setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new HistoryAdapter(_dataSource);
        // The adapter reads its count from the data source, which the constructor has already
        // loaded.
        setAdapter(mAdapter);

        //_dataSource
        _dataSource.setTableTarget(mAdapter);

        //Undo on delete
        deletableAdapter = new DeletableAdapter(_dataSource, this, "История слова удалена", "Отмена");

        // The table is set to fill its parent in both dimensions. HistoryFragmentContainer still
        // places it explicitly in onLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
    }
}
