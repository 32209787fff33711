/*
 * Binds the shared favorites data source to the RecyclerView. The row count comes from
 * getNumberOfCells, each new row is a FavoritesCell wrapped in a FavoritesViewHolder, and binding
 * lets the source fill the cell for its position. As the source's table target, the adapter
 * receives updateTable, which rebinds every row, and showFullWord, which forwards to the
 * transition data source.
 */
package com.bralenex.slovari.Controllers.Favorites.Views;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bralenex.slovari.DataSources.Favorites.FavoritesDataSource;
import com.bralenex.slovari.DataSources.Favorites.FavoritesTableDataSourceTarget;
import com.bralenex.slovari.DataSources.Transition.TransitionDataSource;

import java.lang.ref.WeakReference;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesViewHolder> implements FavoritesTableDataSourceTarget {

    FavoritesDataSource _dataSource;
    private WeakReference<ViewGroup> _weakParent;


    public FavoritesAdapter(FavoritesDataSource dataSource){
        _dataSource = dataSource;
    }

    @Override
    public FavoritesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        _weakParent = new WeakReference<ViewGroup>(parent);
        FavoritesCell favoritesCell = new FavoritesCell(parent.getContext());
        return new FavoritesViewHolder(favoritesCell, _dataSource, parent);
    }

    @Override
    public void onBindViewHolder(FavoritesViewHolder holder, int position) {
        // The source pushes the word and translation into the cell through the cell interface, so
        // this adapter never reads the entries itself.
        _dataSource.implementDataSource(holder.favoritesCell, position);
    }

    @Override
    public int getItemCount() {
        return _dataSource.getNumberOfCells();
    }

    // Table Target Methods
    public void updateTable(){
        this.notifyDataSetChanged();
    }

    @Override
    public void showFullWord() {
        TransitionDataSource.getTransitionDataSource().userWantToShowFullWord();
    }

}
