/*
 * Holds one saved favourite: the word, the ids of the row and its article, a short translation,
 * and the moment it was saved, parsed once from SQLite's UTC text when the row is built.
 */
package com.bralenex.slovari.Models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One row of the Favorites table.
 */
public class FavoritesSlovo {

    public String word;
    public int wordId;
    public int translationId;
    public String translationShort;
    public Date date;

    public FavoritesSlovo(String word, int wordId, int translationId, String translationShort, String date) {
        this.word = word;
        this.wordId = wordId;
        this.translationId = translationId;
        this.translationShort = translationShort;
        this.date = dateFromSQLite(date);
    }

    /**
     * Reads SQLite's datetime() text ("YYYY-MM-DD HH:MM:SS", UTC). Unreadable text gives the epoch.
     */
    public static Date dateFromSQLite(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The stored text carries no zone, so reading it as UTC gives the saved instant whatever
        // the device zone is; HistorySlovo parses its dates here too.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return new Date(0);
        }
    }
}
