/*
 * Feeds search results into a RecyclerView by handing row counting and row filling to a
 * SearchTableDataSource. The constructor registers the adapter as that source's target, so the
 * source can call updateTable to rebind every row. Each new row is a SearchCell wrapped in a
 * SearchViewHolder, and binding passes that cell and its position back to the source to fill.
 */
package com.bralenex.slovari.Controllers.Search.Views;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bralenex.slovari.DataSources.Search.SearchTableDataSource;
import com.bralenex.slovari.DataSources.Search.SearchTableDataSourceTarget;
import com.bralenex.slovari.DataSources.Transition.TransitionDataSource;

import java.lang.ref.WeakReference;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> implements SearchTableDataSourceTarget {

    private WeakReference<ViewGroup> _weakParent;
    SearchTableDataSource _dataSource;

    public SearchAdapter(SearchTableDataSource dataSource) {
        dataSource.setTarget(this);
        _dataSource = dataSource;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the latest parent is kept, and only weakly, so the adapter does not keep the list
        // view alive.
        _weakParent = new WeakReference<>(parent);
        SearchCell cell = new SearchCell(parent.getContext());
        return new SearchViewHolder(cell, _dataSource, parent);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        _dataSource.implementDataSource(holder.searchCell, position);
    }

    @Override
    public int getItemCount() {
        return _dataSource.getNumberOfCells();
    }

    @Override
    public void updateTable() {
        notifyDataSetChanged();
    }

    public void showFullWord(){

        TransitionDataSource.getTransitionDataSource().userWantToShowFullWord();

    }
}
