/*
 * A RecyclerView adapter backed by HistoryDataSource. The row count comes from the data source,
 * and each bound row is filled by the data source by position. As the table target, it redraws
 * every row when the data changes and forwards requests to show a full word to the transition data
 * source.
 */
package com.bralenex.slovari.Controllers.History.Views;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bralenex.slovari.DataSources.History.HistoryDataSource;
import com.bralenex.slovari.DataSources.History.HistoryTableDataSourceTarget;
import com.bralenex.slovari.DataSources.Transition.TransitionDataSource;

import java.lang.ref.WeakReference;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> implements HistoryTableDataSourceTarget {

    private WeakReference <ViewGroup> _weakParent;
    HistoryDataSource _dataSource;

    //Constructor: setting the dataSource
    public HistoryAdapter(HistoryDataSource dataSource) {
        _dataSource = dataSource;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Saving parent reference
        _weakParent = new WeakReference(parent);

        //create a new view
        HistoryCell historyCell = new HistoryCell(parent.getContext());

        //create a viewHolder
        return new HistoryViewHolder(historyCell, _dataSource, parent);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        _dataSource.implementDataSource(holder.historyCell, position); //Implementing dataSource
    }

    @Override
    public int getItemCount() {
        return _dataSource.getNumberOfCells();
    }

    @Override
    public void updateTable() {
        // All rows are rebound, since the data source gives no finer-grained change.
        notifyDataSetChanged();
    }

    @Override
    public void showFullWord() {
        TransitionDataSource.getTransitionDataSource().userWantToShowFullWord();
    }
}
