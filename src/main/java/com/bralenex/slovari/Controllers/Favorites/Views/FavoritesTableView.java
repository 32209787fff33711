/*
 * Shows the favorites as a vertical list backed by the shared FavoritesDataSource. Every
 * constructor loads favorites into that source, so the data is in place before createSubviews. The
 * owner calls createSubviews after creating the view; it attaches a linear layout manager and a
 * FavoritesAdapter. It also registers the adapter as the source's table target, so that the source
 * can trigger a redraw of the list.
 */
package com.bralenex.slovari.Controllers.Favorites.Views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.Views.DeletableAdapter;
import com.bralenex.slovari.DataSources.Favorites.FavoritesDataSource;

public class FavoritesTableView extends RecyclerView {

    private RecyclerView.LayoutManager mLayoutManager;
    private FavoritesAdapter mAdapter;
    private DeletableAdapter deletableAdapter;
    FavoritesDataSource _dataSource = FavoritesDataSource.favoritesDataSource;

    public FavoritesTableView(Context context) {
        super(context);
        _dataSource.loadFavorites();
    }

    public FavoritesTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _dataSource.loadFavorites();
    }

    public FavoritesTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _dataSource.loadFavorites();
    }

    public void createSubviews(Context context){
        this.setBackgroundColor(Color.WHITE);

        mLayoutManager = new LinearLayoutManager(context);
        this.setLayoutManager(mLayoutManager);

        mAdapter = new FavoritesAdapter(_dataSource);
        this.setAdapter(mAdapter);
        _dataSource.setTableTarget(mAdapter);

        // The DeletableAdapter receives the same source and this view, together with the text for
        // its message and undo button; this class only keeps the reference.
        deletableAdapter = new DeletableAdapter(_dataSource, this, "История слова удалена", "Отмена");
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }


}
