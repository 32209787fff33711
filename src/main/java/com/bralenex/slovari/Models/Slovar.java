package com.bralenex.slovari.Models;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bralenex.slovari.DataSources.Search.MultiThread.MySearchAsyncTask;
import com.bralenex.slovari.MainActivity;
import com.bralenex.slovari.PaymentsModel;
import com.bralenex.slovari.Trees.AllTree;

import java.util.ArrayList;

/**
 * Searches the English-Russian dictionary (dataDir/dictionaries/englishrussian.sqlite3, opened
 * read-only once installed). Table Translations holds the English entries, table BackTranslations
 * the Russian words that lead back to one meaning of an entry. Searches run on worker threads and
 * stop early once their task is cancelled; any failure gives the rows read so far.
 */
public class Slovar {

    private static final int LIMIT = 100;

    private static final String FORWARD_COLUMNS = "SELECT id, word, translation_short, quality_index FROM Translations ";
    private static final String BACK_COLUMNS = "SELECT b.id, b.translation_id, b.translation_index, b.translation_full, b.quality_index, t.word " +
            "FROM BackTranslations b JOIN Translations t ON t.id = b.translation_id ";

    /**
     * English entries starting with text (case-insensitive), alphabetically.
     */
    public ArrayList<Slovo> slovaStartsWith(String text, MySearchAsyncTask task, Context context) {
        return readSlova(FORWARD_COLUMNS + "WHERE word LIKE ? ESCAPE '\\' ORDER BY word LIMIT " + LIMIT,
                new String[]{likeEscaped(text) + "%"}, false, task, context);
    }

    /**
     * English entries with a later word starting with text ("up" finds "give up"); entries that
     * start with text are left to slovaStartsWith.
     */
    public ArrayList<Slovo> fullTextSearchStartsWith(String text, MySearchAsyncTask task, Context context) {
        String escaped = likeEscaped(text);
        return readSlova(FORWARD_COLUMNS + "WHERE (' ' || word) LIKE ? ESCAPE '\\' AND word NOT LIKE ? ESCAPE '\\' ORDER BY word LIMIT " + LIMIT,
                new String[]{"% " + escaped + "%", escaped + "%"}, false, task, context);
    }

    /**
     * Russian words starting with text, each leading to one meaning of an English entry.
     */
    public ArrayList<Slovo> backSlovaStartsWith(String text, MySearchAsyncTask task, Context context) {
        return readSlova(BACK_COLUMNS + "WHERE b.word LIKE ? ESCAPE '\\' ORDER BY b.word LIMIT " + LIMIT,
                new String[]{likeEscaped(text.toLowerCase()) + "%"}, true, task, context);
    }

    /**
     * Russian meanings with a later word starting with text, whose Russian word does not start
     * with it.
     */
    public ArrayList<Slovo> backFullTextSearchStartsWith(String text, MySearchAsyncTask task, Context context) {
        String escaped = likeEscaped(text.toLowerCase());
        return readSlova(BACK_COLUMNS + "WHERE (' ' || b.translation_full) LIKE ? ESCAPE '\\' AND b.word NOT LIKE ? ESCAPE '\\' ORDER BY b.word LIMIT " + LIMIT,
                new String[]{"% " + escaped + "%", escaped + "%"}, true, task, context);
    }

    /**
     * A copy of preview with the headword, transcription, translation and irrVerbs of its entry.
     */
    public Slovo fullSlovoWithPreview(Slovo preview, Context context) {
        Slovo slovo = new Slovo();
        slovo.id = preview.id;
        slovo.translationId = preview.translationId;
        slovo.word = preview.word;
        slovo.translationShort = preview.translationShort;
        slovo.qualityIndex = preview.qualityIndex;
        slovo.isBackTranslation = preview.isBackTranslation;
        slovo.backTranslationFull = preview.backTranslationFull;
        slovo.realTranslationIndex = preview.realTranslationIndex;

        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDictionaryDatabase(context);
            if (database != null) {
                cursor = database.rawQuery("SELECT word, transcription, translation, irr_verbs FROM Translations WHERE id = ?",
                        new String[]{String.valueOf(preview.translationId)});
                if (cursor.moveToFirst()) {
                    slovo.word = cursor.getString(0);
                    slovo.transcription = cursor.getString(1);
                    slovo.translation = cursor.getString(2);
                    slovo.irrVerbs = cursor.getString(3);
                }
            }
        } catch (Exception e) {
            System.out.println("SQL ошибка: " + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return slovo;
    }

    /**
     * The same article; the back-translation fields of preview are kept, so the page checks the
     * meaning that was found.
     */
    public Slovo backFullSlovoWithPreview(Slovo preview, Context context) {
        return fullSlovoWithPreview(preview, context);
    }

    private ArrayList<Slovo> readSlova(String sql, String[] args, boolean isBack, MySearchAsyncTask task, Context context) {
        ArrayList<Slovo> slova = new ArrayList<>();
        if (task.isCanceled.get()) {
            return slova;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDictionaryDatabase(context);
            if (database == null || task.isCanceled.get()) {
                return slova;
            }
            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext() && !task.isCanceled.get()) {
                Slovo slovo = new Slovo();
                if (isBack) {
                    slovo.id = cursor.getInt(0);
                    slovo.translationId = cursor.getInt(1);
                    slovo.realTranslationIndex = cursor.getInt(2);
                    slovo.backTranslationFull = cursor.getString(3);
                    slovo.qualityIndex = cursor.getInt(4);
                    slovo.word = cursor.getString(5);
                    slovo.translationShort = slovo.word;
                    slovo.isBackTranslation = true;
                } else {
                    slovo.id = cursor.getInt(0);
                    slovo.translationId = slovo.id;
                    slovo.word = cursor.getString(1);
                    slovo.translationShort = cursor.getString(2);
                    slovo.qualityIndex = cursor.getInt(3);
                }
                slova.add(slovo);
            }
        } catch (Exception e) {
            System.out.println("SQL ошибка: " + e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return slova;
    }

    /**
     * Opened read-only once the first run has installed the dictionary, and cached on the main
     * activity (which drops it in onStop). Null before the install.
     */
    private SQLiteDatabase getDictionaryDatabase(Context context) {
        MainActivity mainActivity = AllTree.getAllTree().weakMainActivity.get();
        SQLiteDatabase database = mainActivity == null ? null : mainActivity.searchDB;
        if (database == null || !database.isOpen()) {
            if (!PaymentsModel.IS_DATABASE_INSTALLED(context)) {
                return null;
            }
            database = SQLiteDatabase.openDatabase(pathToSQLiteFile(context), null, SQLiteDatabase.OPEN_READONLY);
            if (mainActivity != null) {
                mainActivity.searchDB = database;
            }
        }
        return database;
    }

    private String pathToSQLiteFile(Context context) {
        return context.getApplicationInfo().dataDir + "/dictionaries/englishrussian.sqlite3";
    }

    private static String likeEscaped(String text) {
        return text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }
}
