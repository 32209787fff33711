/*
 * Supplies a list with its row count, each row's texts, and tapped-row opening.
 */
package com.bralenex.slovari.DataSources.Favorites;

public interface FavoritesTableDataSource {
    int getNumberOfCells();
    void implementDataSource(FavoritesTableDataSourceCell cell, int index);
    void userWantsToOpenWordAtIndex(int index);
}
