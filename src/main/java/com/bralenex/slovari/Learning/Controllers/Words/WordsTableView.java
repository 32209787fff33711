/*
 * Shows the words as a vertical list. createSubviews sets up a linear layout manager and a
 * WordsAdapter over the data source, and registers that adapter as the data source's table target
 * so data changes reach the list. It also creates a DeletableAdapter from the data source, this
 * view, a notice text and a cancel label. createSubviews must be called before the list shows
 * anything, because the constructors set up nothing.
 */
package com.bralenex.slovari.Learning.Controllers.Words;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.Views.DeletableAdapter;
import com.bralenex.slovari.Learning.DataSources.Words.WordsDataSource;

public class WordsTableView
        extends RecyclerView {

    private RecyclerView.LayoutManager mLayoutManager;
    private WordsAdapter mAdapter;
    private WordsDataSource _dataSource;
    private DeletableAdapter deletableAdapter;

    public WordsTableView(Context context) {
        super(context);
    }

    public WordsTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordsTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void createSubviews(Context context, WordsDataSource dataSource) {

        _dataSource = dataSource;

        setBackgroundColor(Color.WHITE);

        mLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(mLayoutManager);
        mAdapter = new WordsAdapter(_dataSource);
        setAdapter(mAdapter);
        // Registered after setAdapter, so by the time the data source notifies the adapter, the
        // adapter is already attached.
        dataSource.setTableTarget(mAdapter);

        deletableAdapter = new DeletableAdapter(
                _dataSource, this,
                "История слова удалена", "Отмена");

        // Fills a RelativeLayout parent. WordsFragmentContainer also sets its bounds directly in
        // onLayout.
        setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

    }

}
