/*
 * Hosts the favorites screen as a fragment. onCreateView builds a FavoritesFragmentContainer from
 * the activity and returns it as the root view. onStop asks the shared deletable data source to
 * complete any operations it still holds before the fragment stops.
 */
package com.bralenex.slovari.Controllers.Favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.DeletableTableDataSourceExtension;
import com.bralenex.slovari.Controllers.Extensions.MyFragment;

public class FavoritesFragment extends MyFragment {

    private FavoritesFragmentContainer _favoritesFragmentContainer;
    DeletableTableDataSourceExtension _dataSource = DeletableTableDataSourceExtension.deletableDataSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _favoritesFragmentContainer = new FavoritesFragmentContainer(getActivity());
        _favoritesFragmentContainer.createSubviews(getActivity());
        return _favoritesFragmentContainer;
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("HistoryFragment -> onStop");
        // This runs after super.onStop, so work still pending in the shared source is flushed each
        // time this screen stops.
        _dataSource.finishAllPendingOperations();
    }
}
