/*
 * Adapts Android's SQLiteOpenHelper to database files at a given path. It declares schema version
 * 3 with empty create and upgrade steps, so opening neither creates nor changes tables. It records
 * the last handle returned by getReadableDatabase. A static check opens a file through a fresh
 * helper, reports whether a named table exists, and closes that handle.
 */
package com.bralenex.slovari.Models;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper3 extends SQLiteOpenHelper {

    private boolean _readonly = false;

    public MyDatabaseHelper3(Context context, String dbName, boolean readonly) {
        // Takes the application context instead of the caller's. dbName may be a full path, as
        // Favorites passes one.
        super(context.getApplicationContext(), dbName, null, 3);
        _readonly = readonly;
    }

    /**
     * Empty, so a new file gets no tables and callers need files that already contain theirs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    public SQLiteDatabase readableDB;

    @Override
    public SQLiteDatabase getReadableDatabase() {
        readableDB = super.getReadableDatabase();
        return readableDB;
    }

    /**
     * Returns true only when sqlite_master lists a table with exactly this name, bound as a
     * parameter. A query error is printed and yields false. This helper's handle is closed before
     * returning and is separate from the one Favorites caches.
     */
    public static boolean databaseExistsAtPath(String path, Context context, String table) {
        boolean rv = false;
        MyDatabaseHelper3 myDatabaseHelper = new MyDatabaseHelper3(context, path, true);
        SQLiteDatabase database = myDatabaseHelper.getReadableDatabase();
        if (database != null) {
            Cursor cursor = null;
            try {
                String queryString = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";
                cursor = database.rawQuery( queryString, new String[]{table});
                if (cursor.getCount() > 0) {
                    for (cursor.moveToFirst(); true; cursor.moveToNext()) {
                        String tableName = cursor.getString(0);
                        System.out.println("schema1 = " + tableName);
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
        }
        if (database != null) {
            database.close();
        }
        return rv;
    }
}
