/*
 * Opens SQLite database files through SQLiteOpenHelper at schema version 3 and keeps write-ahead
 * logging off for them. Three static slots hold shared helpers. getReadableDatabase caches one
 * handle, and each time it opens a new one it reopens the same file separately to switch
 * write-ahead logging off. That reopen is read-only for the helper in the English-Russian
 * dictionary slot and read-write for the others. onCreate and onUpgrade do nothing, so no tables
 * are created or migrated here.
 */
package com.bralenex.slovari.Models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    public static MyDatabaseHelper staticDatabaseHelper_englishRussianDictionary;
    public static MyDatabaseHelper staticDatabaseHelper_flashcards;
    public static MyDatabaseHelper staticDatabaseHelper_learning;

    public MyDatabaseHelper(Context context, String databaseFileName){
        super(context, databaseFileName, null, 3);
    }

    @Override
    public void onOpen(SQLiteDatabase db){
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }

    public SQLiteDatabase readableDB;
    @Override
    public SQLiteDatabase getReadableDatabase() {
        // A new handle is opened only when none is cached or the cached one has been closed.
        if ((readableDB == null) || !readableDB.isOpen()) {
            readableDB = super.getReadableDatabase();
            String path = readableDB.getPath();

            //отдельно открываем файл БД, чтобы отключить write ahead logging, и сразу закрываем
            SQLiteDatabase db;
            // This is an identity comparison with the static slot, not a check on the file name.
            if (this == staticDatabaseHelper_englishRussianDictionary)
                db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);  //1
            else
                db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);  //0
            db.disableWriteAheadLogging();
            db.close();
        }
        return readableDB;
    }


    @Override
    public void onCreate(SQLiteDatabase database) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
