/*
 * The list view, told to redraw or show the opened word.
 */
package com.bralenex.slovari.DataSources.Favorites;

public interface FavoritesTableDataSourceTarget {
    void updateTable();
    void showFullWord();
}
