package com.bralenex.slovari.DataSources.Favorites;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.DeletableTableDataSource;
import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.DeletableTableDataSourceExtension;
import com.bralenex.slovari.DataSources.Results.ResultDataSource;
import com.bralenex.slovari.Models.Favorites;
import com.bralenex.slovari.Models.FavoritesSlovo;
import com.bralenex.slovari.Models.Slovar;
import com.bralenex.slovari.Models.Slovo;
import com.bralenex.slovari.Trees.AllDataSources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Favourites: the bookmark of the results panel and the favourites list (newest first). Stored in
 * flashcards.sqlite3 through Models/Favorites. One object, reached by its static, MainActivity's
 * field and AllDataSources.
 */
public class FavoritesDataSource implements FavoritesTableDataSource, DeletableTableDataSource {

    public static FavoritesDataSource favoritesDataSource;

    private WeakReference<Context> _weakContext;
    private WeakReference<FavoritesDataSourceTarget> _target;
    private WeakReference<FavoritesTableDataSourceTarget> _tableTarget;
    private Favorites _favorites = new Favorites();
    private ArrayList<FavoritesSlovo> _slova = new ArrayList<>();

    public FavoritesDataSource(Context context) {
        _weakContext = new WeakReference<>(context);
        favoritesDataSource = this;
        AllDataSources.getAllDataSources().favoritesDataSource = new WeakReference<>(this);
    }

    public void setTarget(FavoritesDataSourceTarget target) {
        _target = new WeakReference<>(target);
    }

    public void setTableTarget(FavoritesTableDataSourceTarget target) {
        _tableTarget = new WeakReference<>(target);
    }

    private ResultDataSource resultDataSource() {
        return AllDataSources.getAllDataSources().resultDataSourceWeakReference.get();
    }

    /**
     * Sets the bookmark icon from the stored state of the word shown on the results panel.
     */
    public void prepareDataSource() {
        Slovo slovo = resultDataSource().fullSlovo;
        _target.get().toggleFavoritesIcon(_favorites.isSlovoAtFavorites(slovo.translationId, _weakContext.get()));
    }

    /**
     * Adds the shown word to favourites or removes it, then shows the stored state.
     */
    public void userPressedFavoritesButton() {
        Slovo slovo = resultDataSource().fullSlovo;
        Context context = _weakContext.get();
        if (_favorites.isSlovoAtFavorites(slovo.translationId, context)) {
            _favorites.removeSlovoFromDatabase(slovo.translationId, context);
        } else {
            _favorites.addSlovoToDatabase(slovo, context);
        }
        prepareDataSource();
        // The favourites list may lie under the panel.
        reloadFavorites();
    }

    public void loadFavorites() {
        _slova = _favorites.getFavorites(_weakContext.get());
    }

    /**
     * Loads the shown list again; with no list shown it does nothing (a new list loads itself). A
     * pending removal is made final first, since the reloaded list would hold the removed row.
     */
    public void reloadFavorites() {
        if (_tableTarget == null || _tableTarget.get() == null) {
            return;
        }
        DeletableTableDataSourceExtension.deletableDataSource.finishAllPendingOperations();
        loadFavorites();
        _tableTarget.get().updateTable();
    }

    @Override
    public int getNumberOfCells() {
        return _slova.size();
    }

    @Override
    public void implementDataSource(FavoritesTableDataSourceCell cell, int index) {
        FavoritesSlovo favoritesSlovo = _slova.get(index);
        cell.setCellValues(favoritesSlovo.word, favoritesSlovo.translationShort);
    }

    /**
     * Shows the word on the results panel. A position of -1 (row not bound) is ignored.
     */
    @Override
    public void userWantsToOpenWordAtIndex(int index) {
        if (index < 0 || index >= _slova.size()) {
            return;
        }
        FavoritesSlovo favoritesSlovo = _slova.get(index);
        Slovo slovo = new Slovo();
        slovo.id = favoritesSlovo.wordId;
        slovo.translationId = favoritesSlovo.translationId;
        slovo.word = favoritesSlovo.word;
        slovo.translationShort = favoritesSlovo.translationShort;
        resultDataSource().fullSlovo = new Slovar().fullSlovoWithPreview(slovo, _weakContext.get());
        _tableTarget.get().showFullWord();
    }

    // Deletable table: the row leaves the list at once and the database on confirmation.

    @Override
    public boolean canDeleteObjectAtIndex(int index) {
        return index >= 0 && index < _slova.size();
    }

    @Override
    public Object getDeletableObject(int index) {
        return _slova.get(index);
    }

    @Override
    public void removeLocalObject(int index) {
        _slova.remove(index);
    }

    @Override
    public void confirmRemoving(Object object) {
        _favorites.removeSlovoFromDatabase(((FavoritesSlovo) object).translationId, _weakContext.get());
    }

    @Override
    public void cancelRemoving(int index, Object object) {
        _slova.add(index, (FavoritesSlovo) object);
    }
}
