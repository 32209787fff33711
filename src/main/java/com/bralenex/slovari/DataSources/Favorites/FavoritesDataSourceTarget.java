package com.bralenex.slovari.DataSources.Favorites;

/**
 * The results panel: shows whether the shown word is in favourites.
 */
public interface FavoritesDataSourceTarget {
    void toggleFavoritesIcon(boolean isOn);
}
