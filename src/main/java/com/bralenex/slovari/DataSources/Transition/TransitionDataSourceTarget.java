/*
 * Carries out TransitionDataSource's moves after it updates its panel flag and screen count.
 */
package com.bralenex.slovari.DataSources.Transition;

public interface TransitionDataSourceTarget {
    void showFullWord();
    void hideFullWord();
    void showHistoryFromDataSource();
    void showFavoritesFromDataSource();
    void popViewControllerFromDataSource();
}
