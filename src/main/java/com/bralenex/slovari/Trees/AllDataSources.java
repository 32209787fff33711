package com.bralenex.slovari.Trees;

import com.bralenex.slovari.DataSources.Favorites.FavoritesDataSource;
import com.bralenex.slovari.DataSources.History.HistoryDataSource;
import com.bralenex.slovari.DataSources.Results.ResultDataSource;
import com.bralenex.slovari.DataSources.Search.SearchDataSource;
import com.bralenex.slovari.DataSources.Search.SearchTextDataSource;

import java.lang.ref.WeakReference;

/**
 * One object for the whole app through which the data sources reach each other. Each data source
 * puts itself here, weakly, when it is created.
 */
public class AllDataSources {

    private static AllDataSources allDataSources;

    public WeakReference<SearchTextDataSource> searchTextDataSource;
    public WeakReference<SearchDataSource> searchDataSource;
    public WeakReference<ResultDataSource> resultDataSourceWeakReference;
    public WeakReference<HistoryDataSource> historyDataSourceWeakReference;
    public WeakReference<FavoritesDataSource> favoritesDataSource;

    public static AllDataSources getAllDataSources() {
        if (allDataSources == null) {
            allDataSources = new AllDataSources();
        }
        return allDataSources;
    }
}
