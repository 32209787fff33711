/*
 * On each resume of the host screen, this class uses preference flags and the files under the
 * app's data directory to decide whether the bundled dictionary assets must be copied to storage.
 * It then runs that copy in a task and reports the outcome to a weakly held target.
 * onTargetResumed works in order: it may delete an older dictionary database, it validates
 * previously installed files once, it may save a flashcards database into the dictionaries folder,
 * and finally it starts the copy unless the installed flag is set or a copy is running. isStarted
 * is shared between the resume call and the finish step, which clears it after a successful copy.
 */
package com.bralenex.slovari.DataSources.InitialDataSource;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.bralenex.slovari.DataSources.Search.InitialDataSourceTarget;
import com.bralenex.slovari.DataSources.Search.MultiThread.MyAsyncTask;
import com.bralenex.slovari.DataSources.Search.MultiThread.MyBlock;
import com.bralenex.slovari.Models.MyDatabaseHelper3;
import com.bralenex.slovari.Controllers.Extensions.MyFileOperations.MyFileOperations;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class InitialDataSource {

    /**
     * Preference key recording whether the dictionaries were copied. The finish step sets it true
     * after a successful copy, and the validation step resets it to false when the installed files
     * fail their check.
     */
    public static String newDictionaryInstalledSetting = "newDictionaryInstalledSetting";
    /**
     * Preference key marking that the installed files passed the size and table check. Nothing in
     * this class clears it, so after one passing check the files are not examined again.
     */
    public static String newSQLFilesChecked  = "newSQLFilesChecked";
    /**
     * Set before a copy task starts, so a resume that arrives during the copy does not start a
     * second one.
     */
    boolean  isStarted;
    /**
     * The task running the current copy; a new one replaces it each time a copy starts.
     */
    private MyAsyncTask myAsyncTask;
    /**
     * The target is held weakly so this object does not keep the screen alive; onTargetResumed
     * uses it directly, and the copy's end leaves it alone once the screen is gone.
     */
    private WeakReference<InitialDataSourceTarget> _target;



    /**
     * The context argument is not stored; only the target is kept.
     */
    public InitialDataSource(Context context, InitialDataSourceTarget target){
        _target = new WeakReference<InitialDataSourceTarget>(target);
    }

    /**
     * The steps run in a fixed order. Validation can clear the installed flag that the final step
     * reads. The flashcards step can set needCreateNewFlashcardsDatabase to false before that
     * value is captured for the copy task.
     */
    public void onTargetResumed(Context context) {

        // Starts true, so the flashcards file from the assets is copied unless a later step finds
        // a usable one on disk.
        boolean needCreateNewFlashcardsDatabase = true;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        //удаляем старую базу данных englrus
        boolean myDatabaseHasBeenUpdated_1 = sharedPref.getBoolean("myDatabaseHasBeenUpdated_1", false);
        // The flag is committed as false before the deletion is attempted, so a deletion that
        // throws is not retried on the next resume.
        if(myDatabaseHasBeenUpdated_1) {
            try {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("myDatabaseHasBeenUpdated_1", false);
                editor.commit();
                // The helper is opened only to learn the database file's path; the database is
                // closed before that file is deleted.
                MyDatabaseHelper3 _myDatabaseHelper = new MyDatabaseHelper3(context, "english-russian.sqlite3", true);
                SQLiteDatabase database = null;
                database = _myDatabaseHelper.getReadableDatabase();
                String _bd_path = database.getPath();
                database.close();
                File databaseFile = new File(_bd_path);
                if (databaseFile.exists()) {
                    boolean delete = databaseFile.delete();
                    System.out.println("deleted ? = " + delete);
                }
            } catch (Exception exception) {
                System.out.println("ERROR!!!!!!!!!!!!!!!! " +  exception.toString());
            }
        }


        String datadir = context.getApplicationInfo().dataDir;

        // These are the destinations of the asset copy, because the assets folder "dictionaries"
        // is copied to dataDir/dictionaries.
        String path_englrusSQLite3 = datadir + "/dictionaries/englishrussian.sqlite3";
        String path_flashcardsSQLite3 = datadir + "/dictionaries/flashcards.sqlite3";

        boolean isDictionaryInstalled = sharedPref.getBoolean(newDictionaryInstalledSetting, false);

        // Runs only when a copy was recorded as done and those files have not yet passed this
        // check.
        if(isDictionaryInstalled && !sharedPref.getBoolean(newSQLFilesChecked, false)) {

            File englrusSQLite3 = new File(path_englrusSQLite3);
            File flashcardsSQLite3 = new File(path_flashcardsSQLite3);

            //check englrus sqlite3
            boolean status_englrus = false;
            // Files of 1024 bytes or less count as missing. A larger dictionary file is then
            // passed to MyDatabaseHelper3.databaseExistsAtPath with the table name Translations.
            if (englrusSQLite3.exists() && englrusSQLite3.length() > 1024) {
                long sizeKilo = englrusSQLite3.length() / 1024;
                // Integer division, so a 5,500,000-byte file prints 5.
                long sizeMega = englrusSQLite3.length() / (1024*1024);
                System.out.println("size = " + sizeMega);

                status_englrus = MyDatabaseHelper3.databaseExistsAtPath(path_englrusSQLite3, context, "Translations");
            }

            //check flashcards sqlite3
            int status_flashcards = -1;
            if (flashcardsSQLite3.exists() && flashcardsSQLite3.length() > 1024) {
                long sizeKilo = flashcardsSQLite3.length() / 1024;
                long sizeMega = flashcardsSQLite3.length() / (1024*1024);
                System.out.println("size = " + sizeMega);

                // The length already exceeds 1024 here, so sizeKilo is at least 1, and it passes
                // only from 2048 bytes. For example, 1500 bytes gives sizeKilo 1, which keeps the
                // status at -1 and keeps the flashcards file due for replacement.
                if(sizeKilo > 1) {
                    needCreateNewFlashcardsDatabase = false;
                    status_flashcards = 0;
                } else {
                    needCreateNewFlashcardsDatabase = true;
                    status_flashcards = -1;
                }
            }


            // When both files are valid, they are marked as checked. Otherwise the installed flag
            // is cleared, and the final step copies all the assets again.
            if(status_englrus && (status_flashcards != -1)) {

                SharedPreferences.Editor editor2 = sharedPref.edit();
                editor2.putBoolean(newSQLFilesChecked, true);
                editor2.commit();

            } else {

                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean(newDictionaryInstalledSetting, false);
                editor.commit();
            }

        }


        // When this flag is set, the database that the helper opens under the name
        // flashcards.sqlite3 is copied into dataDir/dictionaries. On success,
        // needCreateNewFlashcardsDatabase becomes false, so the asset copy skips the flashcards
        // file.
        if(sharedPref.getBoolean("flashcardsDatabaseHasBeenCreated", false)) {
            try {
                MyDatabaseHelper3 _myDatabaseHelper = new MyDatabaseHelper3(context, "flashcards.sqlite3", true);
                SQLiteDatabase database = null;
                database  = _myDatabaseHelper.getReadableDatabase();
                String _bd_path = database.getPath();
                database.close();
                String destinationPath = datadir + "/dictionaries";
                //create dictionaries directory
                try {
                    File  dictionariesFile = new File(destinationPath);
                    // The directory is created first so that copyFile has a destination; the
                    // result of mkdirs is not checked.
                    if(!dictionariesFile.exists()){
                        dictionariesFile.mkdirs();
                    }
                } catch (Exception exception) {
                    System.out.println("e = " + exception.getLocalizedMessage());
                }

                File db_file = new File(_bd_path);
                if(db_file.exists()) {
                    try {
                        // needCreateNewFlashcardsDatabase is cleared only when copyFile succeeds.
                        // If copyFile throws an IOException, the flashcards file from the assets
                        // later replaces the file on disk.
                        MyFileOperations.copyFile (_bd_path, destinationPath) ;
                        needCreateNewFlashcardsDatabase = false;
                    } catch (IOException e) {
                        System.out.println("e = " + e.getLocalizedMessage());
                    }
                }
            } catch (Exception exception) {
                System.out.println("ERROR!!!!!!!!!!!!!!!! " +  exception.toString());
            }
        }


        // The flag is read again rather than reused, because the validation step may have just
        // cleared it.
        if(!sharedPref.getBoolean(newDictionaryInstalledSetting, false))
        {
            if(!isStarted)
            {
                copyingStarted();

                _target.get().showDatabaseIsPreparingMessage();

                // The weak references keep the task's block from holding this object or the
                // context alive.
                final WeakReference<InitialDataSource> weakThis = new WeakReference<InitialDataSource>(this);
                final WeakReference<Context> weakContext = new WeakReference<Context>(context);
                // A final copy is taken because the local class can capture only effectively final
                // locals.
                final boolean finalNeedCreateNewFlashcardsDatabase = needCreateNewFlashcardsDatabase;

                class InitiatingBlock implements MyBlock
                {
                    @Override
                    public boolean doing(MyAsyncTask callingAsyncTask) {
                        // Returns true whenever the copy completes. A failed copy throws a
                        // RuntimeException from moveAssetToStorageDir rather than returning false.
                        weakThis.get().copyDatabases(weakContext.get(), finalNeedCreateNewFlashcardsDatabase, "flashcards.sqlite3");
                        return true;
                    }

                    @Override
                    public void onFinish(boolean result, boolean isCancelled) {

                        // UI work is posted through runOnUiThread. This requires the target to be
                        // an Activity, because of the cast. A screen destroyed meanwhile is told
                        // nothing, and its successor's resume starts the copy again.
                        final InitialDataSourceTarget target = _target.get();
                        if(target == null) {
                            return;
                        }
                        if(!result) {
                            ((Activity)target).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    target.showCantCopyDatabaseMessage();
                                }
                            });

                        } else {
                            ((Activity)target).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //do UI job

                                    if(!finalNeedCreateNewFlashcardsDatabase) {
                                        // When an existing flashcards file was preserved, the
                                        // created flag is cleared, so later resumes do not copy
                                        // that database again.
                                        SharedPreferences sharedPref2 = PreferenceManager.getDefaultSharedPreferences(weakContext.get());
                                        SharedPreferences.Editor editor2 = sharedPref2.edit();
                                        editor2.putBoolean("flashcardsDatabaseHasBeenCreated", false);
                                        editor2.commit();
                                    }

                                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(weakContext.get());
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    // Once this is committed, later resumes skip the copy
                                    // entirely.
                                    editor.putBoolean(newDictionaryInstalledSetting, true);
                                    editor.commit();

                                    target.hideDatabaseIsPreparingMessageWithResult(result);

                                    // Clears isStarted so that a later resume may start a copy
                                    // again.
                                    weakThis.get().copyingEnded();
                                }
                            });
                        }
                    }
                }

                myAsyncTask = new MyAsyncTask();
                myAsyncTask.block = new InitiatingBlock();
                myAsyncTask.execute();
            }

        }
    }

    private void copyingStarted() {isStarted = true;}
    private void copyingEnded() {isStarted = false;}

    /**
     * exeptFilename names the one asset that is skipped when needCreateFlashcardsDatabase is
     * false.
     */
    private void copyDatabases(Context context, boolean needCreateFlashcardsDatabase, String exeptFilename) {
        moveAssetToStorageDir(context, "dictionaries", needCreateFlashcardsDatabase, exeptFilename);
    }


    /**
     * Copies an asset folder recursively into dataDir/dirname. An entry whose name contains a dot
     * is copied as a file; any other entry is created as a directory and copied by recursing with
     * the path dirname/name. For example, the asset "dictionaries/flashcards.sqlite3" is written
     * to dataDir/dictionaries/flashcards.sqlite3.
     */
    public void moveAssetToStorageDir(final Context context, final String dirname, final boolean needCreateFlashcardsDatabase, final String exeptFilename) {

        String fileOutput = null; String fileInput = null;
        InputStream input = null;
        OutputStream output = null;
        final String dataDirLib;

        File __file;

        dataDirLib = context.getApplicationInfo().dataDir;

        try {
            __file = new File(dataDirLib + "/" + dirname);
            if (!__file.exists()) {
                __file.mkdirs();
            }


            // The skip test compares the bare entry name, so a matching name is skipped at any
            // depth of the recursion.
            String[] fileList = context.getAssets().list(dirname);
            for(int i =0; i < fileList.length; i++){
                String tempFileOutput = dirname.toString() + "/" + fileList[i];
                fileInput = tempFileOutput;
                fileOutput = dataDirLib + "/" + tempFileOutput;

                // This branch is empty on purpose: the existing flashcards file is left untouched.
                if(fileList[i].equals(exeptFilename) && !needCreateFlashcardsDatabase) {
                    //существующую базу карточек не перезаписываем
                } else
                //this is file ?
                if(fileList[i].indexOf(".") != -1) {//если это файл, то копируем его на диск, если директория
                    //то рекурсивно вызываем moveAssetToStorageDir

                    input = context.getAssets().open(fileInput);
                    __file = new File(fileOutput);
                    output = new FileOutputStream(__file);
                    //читаем input и записываем в output
                    byte[] buffer = new byte[1024];
                    int read;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream,
                    // or 0.
                    while ((read = input.read(buffer)) > 0) {
                        output.write(buffer, 0, read);
                    }
                    output.flush();
                    output.close();
                    // Both streams are nulled after closing so that the catch block does not close
                    // them again.
                    output = null;
                    input.close();
                    input = null;


                } else {
                    //директория: создаем ее и копируем содержимое
                    __file = new File(fileOutput);
                    __file.mkdirs();

                    moveAssetToStorageDir(context, fileInput, needCreateFlashcardsDatabase, exeptFilename);
                }
            }
        }
        catch (Exception e)
        {
            // Any failure, including a RuntimeException rethrown by a recursive call, closes the
            // open streams and is rethrown as a RuntimeException. Files copied before the failure
            // stay on disk.
            e.printStackTrace();
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException closeException) {
            }
            throw new RuntimeException("Ошибка!!! Не удалось скопировать словарь!!!!!");
        }
    }
}
