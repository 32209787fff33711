/*
 * One list row, filled with a word and its translation.
 */
package com.bralenex.slovari.DataSources.Favorites;

public interface FavoritesTableDataSourceCell {
    void setCellValues(String wordText, String translateText);
}
