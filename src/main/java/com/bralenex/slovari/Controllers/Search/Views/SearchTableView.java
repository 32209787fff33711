/*
 * Sets up the search results list: a white RecyclerView with a linear layout manager and a
 * SearchAdapter over the shared SearchDataSource instance. The constructors build nothing, so
 * createSubviews must be called with a context before any rows appear. createSubviews also gives
 * the view RelativeLayout parameters that fill its parent.
 */
package com.bralenex.slovari.Controllers.Search.Views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bralenex.slovari.DataSources.Search.SearchDataSource;

public class SearchTableView extends RecyclerView {

    /**
     * A static shared instance read when the view is created; the same object backs the adapter
     * and receives the touch notifications.
     */
    SearchDataSource _dataSource = SearchDataSource.searchDataSoruce;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    public SearchTableView(Context context) {
        super(context);
    }

    public SearchTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void createSubviews(Context context){

        this.setBackgroundColor(Color.WHITE);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(context);
        this.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new SearchAdapter(_dataSource);
        this.setAdapter(mAdapter);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        this.setLayoutParams(lp);

        // Every touch event, including the first down, is reported to the data source as
        // scrolling.
        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                _dataSource.event_tableViewDidScrolling();
                // Returning false leaves the event for the RecyclerView's own scrolling and for
                // the cells' clicks.
                return false;
            }
        });

    }
}
