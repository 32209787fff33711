/*
 * Stores the user's favourite words in a Favorites table of an SQLite file under the app's data
 * directory. The file is opened on first use, and the handle is cached on the main activity
 * reached through AllTree, so every method shares one connection. Adding first looks up the
 * translation id and inserts only when no row has it. Removal and the membership test also key on
 * translation id. Reading wraps each row in a FavoritesSlovo and re-sorts the list newest first.
 * SQL errors are printed and swallowed, so callers see an empty list, false, or an unchanged table
 * rather than an exception.
 */
package com.bralenex.slovari.Models;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bralenex.slovari.MainActivity;
import com.bralenex.slovari.Trees.AllTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Favorites {

    /**
     * Opens the file only while mainActivity.favoritesDB is null and then keeps the handle there,
     * so later calls, including calls from other Favorites instances, reuse it.
     */
    public SQLiteDatabase getDictionaryDatabase(Context context) {
        MainActivity mainActivity = AllTree.getAllTree().weakMainActivity.get();

        if (mainActivity .favoritesDB == null) {

            String path = pathToSQLiteFile(context);

            MyDatabaseHelper3 myDatabaseHelper = new MyDatabaseHelper3(context, path, false);
            mainActivity .favoritesDB = myDatabaseHelper.getReadableDatabase();
        }
        return mainActivity .favoritesDB;
    }

    public String pathToSQLiteFile(Context context) {
        // Gives dataDir/dictionaries/flashcards.sqlite3 inside the app's data directory.
        String dbPath = context.getApplicationInfo().dataDir + "/dictionaries";
        return dbPath + "/flashcards.sqlite3";
    }

    public void addSlovoToDatabase(final Slovo slovo, Context context) {
        SQLiteDatabase database = getDictionaryDatabase(context);

        String word = null;
        // Only existence matters, so LIMIT 1 is enough. word stays null when no favourite has this
        // translation id, and that null is what allows the insert below.
        String queryString = "SELECT word FROM Favorites WHERE translation_id = " + slovo.translationId + " LIMIT 1";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery( queryString, new String[]{});
            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); true; cursor.moveToNext()) {
                    word = cursor.getString(0);
                    if (cursor.isLast()){
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            System.out.println("SQL ошибка: " + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Without setTransactionSuccessful, endTransaction rolls back, so an insert that throws
        // leaves the table unchanged.
        database.beginTransaction();
        try {
            if (word == null) {
                Object[] bindArgs = null;
                // For a back translation, translationShort is stored as the word and
                // backTranslationFull as the short translation. Otherwise word and
                // translationShort are stored as they are.
                if (slovo.isBackTranslation) {
                    bindArgs = new Object[]{slovo.translationShort, slovo.id, slovo.translationId, slovo.backTranslationFull};
                } else {
                    bindArgs = new Object[]{slovo.word, slovo.id, slovo.translationId, slovo.translationShort};
                }
                // The date column comes from SQLite datetime(), the current UTC time as text, and
                // getFavorites sorts on this value.
                queryString = "INSERT INTO Favorites (word, word_id, translation_id, translation_short, date) VALUES (?, ?, ?, ?, datetime());";
                database.execSQL(queryString, bindArgs);
            }
            // Also reached when the word already existed, which commits a transaction that changed
            // nothing.
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            System.out.println("ERROR!!!!!!!!!!!!!!!! " + e.toString());
        } finally {
            database.endTransaction();
        }

    }

    /**
     * Deletes every row with this translation id, and it is not an error when none match.
     */
    public void removeSlovoFromDatabase(long translationId, Context context) {

        SQLiteDatabase database = getDictionaryDatabase(context);

        Object[] bindArgs = new Object[]{translationId};
        try {
            database.execSQL("DELETE FROM Favorites WHERE translation_id = ?", bindArgs);
        } catch (SQLException e) {
            System.out.println("ERROR!!!!!!!!!!!!!!!! " + e.toString());
        }
    }

    public boolean isSlovoAtFavorites(long translationId, Context context) {
        boolean rv = false;

        SQLiteDatabase database = getDictionaryDatabase(context);

        // Any matching row sets the result to true; the loop only walks the rows.
        String queryString = "SELECT word FROM Favorites WHERE translation_id = " + translationId;
        Cursor cursor = null;
        try {

            cursor = database.rawQuery( queryString, new String[]{});
            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); true; cursor.moveToNext()) {
                    rv = true;
                    if (cursor.isLast()){
                        break;
                    }
                }
            }

        }
        catch (Exception e) {
            System.out.println("SQL ошибка: " + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return rv;
    }

    public ArrayList<FavoritesSlovo> getFavorites(Context context) {
        ArrayList<FavoritesSlovo> rv = new ArrayList<FavoritesSlovo>();

        SQLiteDatabase database = getDictionaryDatabase(context);

        Cursor cursor = null;
        try {
            // ORDER BY date sorts the timestamp text ascending, and the comparator below puts the
            // list in descending order.
            String queryString = "SELECT word, word_id, translation_id, translation_short, date FROM Favorites ORDER BY date";
            cursor = database.rawQuery( queryString, new String[]{});

            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); true; cursor.moveToNext()) {
                    String word = cursor.getString(0);
                    int word_id = cursor.getInt(1);
                    int translation_id = cursor.getInt(2);
                    String translation_short = cursor.getString(3);
                    String date = cursor.getString(4);

                    FavoritesSlovo slovo = new FavoritesSlovo(word, word_id, translation_id, translation_short, date);
                    rv.add(slovo);

                    if (cursor.isLast()){
                        break;
                    }
                }
            }

        }
        catch (Exception e) {
            System.out.println("SQL ошибка: " + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // newest first
        Collections.sort( rv, new Comparator<FavoritesSlovo>(){

            // Compares dates by getTime, larger first. Collections.sort is stable, so equal times
            // keep the order the query returned.
            public int compare(FavoritesSlovo slovo1, FavoritesSlovo slovo2)
            {
                if (slovo1.date.getTime() > slovo2.date.getTime()) {
                    return -1;
                }
                if (slovo1.date.getTime() == slovo2.date.getTime()) {
                    return 0;
                }
                return 1;
            }

        });

        return rv;
    }
}
