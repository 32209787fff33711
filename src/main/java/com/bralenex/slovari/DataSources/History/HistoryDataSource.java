package com.bralenex.slovari.DataSources.History;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.DeletableTableDataSource;
import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.DeletableTableDataSourceExtension;
import com.bralenex.slovari.MainActivity;
import com.bralenex.slovari.Models.Favorites;
import com.bralenex.slovari.Models.HistoryArray;
import com.bralenex.slovari.Models.HistoryRowObject;
import com.bralenex.slovari.Models.HistorySlovo;
import com.bralenex.slovari.Models.MyDatabaseHelper3;
import com.bralenex.slovari.Models.Slovar;
import com.bralenex.slovari.Models.Slovo;
import com.bralenex.slovari.Trees.AllDataSources;
import com.bralenex.slovari.Trees.AllTree;

import java.lang.ref.WeakReference;

/**
 * History of opened words: table History of flashcards.sqlite3, one row per translation with its
 * view count and the UTC time of the last view. The list groups them by local day (HistoryArray).
 * One object, reached by its static, MainActivity's field and AllDataSources.
 */
public class HistoryDataSource implements HistoryTableDataSource, DeletableTableDataSource {

    public static HistoryDataSource historyDataSource;

    private WeakReference<Context> _weakContext;
    private WeakReference<HistoryTableDataSourceTarget> _tableTarget;
    private HistoryArray _historyArray = new HistoryArray();

    public HistoryDataSource(Context context) {
        _weakContext = new WeakReference<>(context);
        historyDataSource = this;
        AllDataSources.getAllDataSources().historyDataSourceWeakReference = new WeakReference<>(this);
    }

    public void setTableTarget(HistoryTableDataSourceTarget target) {
        _tableTarget = new WeakReference<>(target);
    }

    /**
     * Opened once and cached on the main activity, as Models/Favorites does with favoritesDB.
     */
    private SQLiteDatabase getDatabase() {
        MainActivity mainActivity = AllTree.getAllTree().weakMainActivity.get();
        if (mainActivity.historyDB == null) {
            Context context = _weakContext.get();
            String path = new Favorites().pathToSQLiteFile(context);
            mainActivity.historyDB = new MyDatabaseHelper3(context, path, false).getReadableDatabase();
        }
        return mainActivity.historyDB;
    }

    /**
     * Counts one more view of the word and makes now its last view; the first view adds its row.
     * A back translation is stored as Models/Favorites stores it.
     */
    public void userHasOpenedSlovo(Slovo slovo) {
        SQLiteDatabase database = getDatabase();
        SQLiteStatement update = database.compileStatement("UPDATE History SET views = views + 1, date = datetime() WHERE translation_id = ?");
        update.bindLong(1, slovo.translationId);
        int updated = update.executeUpdateDelete();
        update.close();
        if (updated == 0) {
            String word = slovo.isBackTranslation ? slovo.translationShort : slovo.word;
            String translationShort = slovo.isBackTranslation ? slovo.backTranslationFull : slovo.translationShort;
            database.execSQL("INSERT INTO History (word, word_id, translation_id, translation_short, views, date) VALUES (?, ?, ?, ?, 1, datetime())",
                    new Object[]{word, slovo.id, slovo.translationId, translationShort});
        }
    }

    public void loadHistory() {
        _historyArray = new HistoryArray();
        Cursor cursor = getDatabase().rawQuery("SELECT word, word_id, translation_id, translation_short, views, date FROM History", null);
        try {
            while (cursor.moveToNext()) {
                _historyArray.addSlovo(new HistorySlovo(cursor.getString(0), cursor.getInt(1), cursor.getInt(2),
                        cursor.getString(3), cursor.getInt(4), cursor.getString(5)));
            }
        } finally {
            cursor.close();
        }
        _historyArray.prepareForUsing();
    }

    /**
     * Called after the user confirmed "Удалить всю историю?". A pending removal is made final
     * first, since its undo would return a row to the emptied list.
     */
    public void userWantsToClearHistory() {
        DeletableTableDataSourceExtension.deletableDataSource.finishAllPendingOperations();
        getDatabase().execSQL("DELETE FROM History");
        loadHistory();
        _tableTarget.get().updateTable();
    }

    @Override
    public int getNumberOfCells() {
        return _historyArray.getCountOfSlova();
    }

    @Override
    public void implementDataSource(HistoryTableDataSourceCell cell, int index) {
        HistoryRowObject row = _historyArray.getSlovoAtIndex(index);
        if (row.historySlovo == null) {
            cell.setHeaderValues(row.historyDate.dateString);
        } else {
            cell.setCellValues(row.historySlovo.word, row.historySlovo.translationShort, row.historySlovo.views);
        }
    }

    /**
     * A position of -1 (row not bound) counts as a header, so it is neither opened nor deleted.
     */
    @Override
    public boolean isHeaderAtIndex(int index) {
        return index < 0 || _historyArray.getSlovoAtIndex(index).historySlovo == null;
    }

    @Override
    public void userWantsToOpenWordAtIndex(int index) {
        HistorySlovo historySlovo = _historyArray.getSlovoAtIndex(index).historySlovo;
        Slovo slovo = new Slovo();
        slovo.id = historySlovo.wordId;
        slovo.translationId = historySlovo.translationId;
        slovo.word = historySlovo.word;
        slovo.translationShort = historySlovo.translationShort;
        AllDataSources.getAllDataSources().resultDataSourceWeakReference.get().fullSlovo =
                new Slovar().fullSlovoWithPreview(slovo, _weakContext.get());
        _tableTarget.get().showFullWord();
    }

    // Deletable table: the row leaves the list at once and the database on confirmation.

    @Override
    public boolean canDeleteObjectAtIndex(int index) {
        return !isHeaderAtIndex(index);
    }

    @Override
    public Object getDeletableObject(int index) {
        return _historyArray.getSlovoAtIndex(index);
    }

    @Override
    public void removeLocalObject(int index) {
        _historyArray.removeSlovoForDate(index);
    }

    @Override
    public void confirmRemoving(Object object) {
        getDatabase().execSQL("DELETE FROM History WHERE translation_id = ?",
                new Object[]{((HistoryRowObject) object).historySlovo.translationId});
    }

    @Override
    public void cancelRemoving(int index, Object object) {
        _historyArray.unremoveLastDeleting();
    }
}
