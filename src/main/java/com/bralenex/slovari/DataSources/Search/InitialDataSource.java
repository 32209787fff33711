/*
 * Makes sure the bundled dictionary and flashcards databases have been copied from the app's
 * assets before use. The constructor installs shared MyDatabaseHelper instances. Each
 * onTargetResumed checks both databases, and a database counts as prepared only when its file
 * exists and its preference flag is true. If either is unprepared and no copy is running, it shows
 * the target's preparing message. It then runs InitiatingBlock on a MyAsyncTask, which calls
 * prepareDatabase for each missing database and reports the outcome to the target on the UI
 * thread.
 */
package com.bralenex.slovari.DataSources.Search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.bralenex.slovari.DataSources.Search.MultiThread.MyAsyncTask;
import com.bralenex.slovari.DataSources.Search.MultiThread.MyBlock;
import com.bralenex.slovari.Models.MyDatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;


public class InitialDataSource {

    /**
     * Held weakly, so this source does not keep the target's screen alive.
     */
    private WeakReference<InitialDataSourceTarget> _target;

    private static String MY_DB_NAME = "english-russian.sqlite3";
    private static String FLASHCARDS_DB_NAME = "flashcards.sqlite3";
    private static String LEARNING_DB_NAME = "learning.sqlite3";

    /**
     * Preference key whose true value marks the dictionary copy as complete; the other two keys
     * play the same role for their databases.
     */
    public static String myDatabaseHasBeenCreatedString = "myDatabaseHasBeenUpdated_1";
    private static String flashcardsDatabaseHasBeenCreatedString = "flashcardsDatabaseHasBeenCreated";
    private static String learningDatabaseHasBeenCreatedString = "learningDatabaseHasBeenCreated";

    public InitialDataSource(Context context, InitialDataSourceTarget target) {
        MyDatabaseHelper.staticDatabaseHelper_englishRussianDictionary = new MyDatabaseHelper(context, MY_DB_NAME);
        MyDatabaseHelper.staticDatabaseHelper_flashcards = new MyDatabaseHelper(context, FLASHCARDS_DB_NAME);

        _target = new WeakReference<InitialDataSourceTarget>(target);
    }

    /**
     * Set when a copy starts and cleared only in the success path of onFinish. After a failed copy
     * it stays true, so later resumes on this instance do not start another copy.
     */
    boolean isStarted;
    private MyAsyncTask myAsyncTask;
    public void onTargetResumed(Context context) {
        // Re-checked on every resume, so a copy interrupted before its flag was written is retried
        // next time.
        if ((!isDatabasePrepared(context, MY_DB_NAME, myDatabaseHasBeenCreatedString)
                || !isDatabasePrepared(context, FLASHCARDS_DB_NAME, flashcardsDatabaseHasBeenCreatedString))
                && !isStarted) {
            copyingStarted();

            _target.get().showDatabaseIsPreparingMessage();

            final WeakReference<InitialDataSource> weakThis = new WeakReference<InitialDataSource>(this);
            final WeakReference<Context> weakContext = new WeakReference<Context>(context);


            myAsyncTask = new MyAsyncTask();

            class InitiatingBlock implements MyBlock {

                @Override
                public boolean doing(MyAsyncTask myAsyncTask) {
                    try {
                        if (!isDatabasePrepared(weakContext.get(), MY_DB_NAME, myDatabaseHasBeenCreatedString)) {
                            weakThis.get().prepareDatabase(weakContext.get(), MY_DB_NAME, myDatabaseHasBeenCreatedString, MyDatabaseHelper.staticDatabaseHelper_englishRussianDictionary);
                        }
                        if (!isDatabasePrepared(weakContext.get(), FLASHCARDS_DB_NAME, flashcardsDatabaseHasBeenCreatedString)) {
                            weakThis.get().prepareDatabase(weakContext.get(), FLASHCARDS_DB_NAME, flashcardsDatabaseHasBeenCreatedString, MyDatabaseHelper.staticDatabaseHelper_flashcards);
                        }

                        return true;
                    }
                    catch (Exception e) {
                        return false;
                    }
                }

                @Override
                public void onFinish(final boolean result, boolean isCancelled) {
                    // The target is cast to Activity to reach runOnUiThread, so it must be an
                    // Activity for either message to be shown.
                    if (!result) {
                        ((Activity)_target.get()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                _target.get().showCantCopyDatabaseMessage();
                            }
                        });
                    }
                    else {
                        ((Activity)_target.get()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                _target.get().hideDatabaseIsPreparingMessageWithResult(result);

                                // Clears the running marker only after the success message has
                                // been handled on the UI thread.
                                weakThis.get().copyingEnded();
                            }
                        });
                    }
                }
            }

            myAsyncTask.block = new InitiatingBlock();
            myAsyncTask.execute();
        }
    }

    private void copyingStarted() {
        isStarted = true;
    }

    private void copyingEnded() {
        isStarted = false;
    }

    private boolean isDatabasePrepared(Context context, String dbName, String hasBeenCreatedString) {
        File dbFile = context.getDatabasePath(dbName);
        SQLiteDatabase database = new MyDatabaseHelper(context, dbName).getReadableDatabase();
        database.getPath();
        database.close();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Both conditions are needed: a file without the flag is treated as a leftover from an
        // unfinished copy.
        return (dbFile.exists() && prefs.getBoolean(hasBeenCreatedString, false));
    }

    private void prepareDatabase(Context context, String dbName, String hasBeenCreatedString, MyDatabaseHelper databaseHelper) {
        File dbFile = context.getDatabasePath(dbName);

        SQLiteDatabase database = new MyDatabaseHelper(context, dbName).getReadableDatabase();
        // The path is taken from the opened database, so the copy below is written to exactly the
        // file the helpers open.
        String path = database.getPath();
        database.close();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // A file with no completion flag is deleted so the copy starts over from an empty state.
        if (dbFile.exists() && !prefs.getBoolean(hasBeenCreatedString, false)) {
            dbFile.delete();
        }

        if (!dbFile.exists()) {
            System.out.println("Файл базы данных НЕ существует");

            // Creates the empty file and its folder; the helper's handle on it is closed before
            // the copy replaces the file, so its next open reads the copy.
            databaseHelper.getWritableDatabase();
            databaseHelper.close();

            InputStream in = null;
            OutputStream out = null;
            try {
                in = context.getAssets().open(dbName);
                // Overwrites the file just created by the helper with the bundled asset of the
                // same name, in 1024-byte chunks.
                out = new FileOutputStream(path);
                byte[] buf = new byte[1024];
                int len = 0;
                while ((len = in.read(buf)) > 0)
                    out.write(buf, 0, len);
                out.flush();
                out.close();
                in.close();

                // The flag is written only after the whole copy has been flushed and closed, so a
                // failed copy leaves the database unprepared.
                SharedPreferences.Editor edt = prefs.edit();
                edt.putBoolean(hasBeenCreatedString, true);
                edt.commit();
            } catch (Exception e) {
                // Copy failures reach doing() as its failure, and the flag stays unset.
                System.out.println("exception = " + e.toString());
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException closeException) {
                }
                // Rethrown unchecked after closing both streams, which ends the task's doing()
                // with a false result.
                throw new RuntimeException(e);
            }
        }
        else {
            System.out.println("Файл базы данных СУЩЕСТВУЕТ");
        }
    }
}
