package com.bralenex.slovari.Models;

import java.util.Date;

/**
 * One row of the History table: a word opened views times, last at date.
 */
public class HistorySlovo {

    public String word;
    public int wordId;
    public int translationId;
    public String translationShort;
    public int views;
    public Date date;

    public HistorySlovo(String word, int wordId, int translationId, String translationShort, int views, String date) {
        this.word = word;
        this.wordId = wordId;
        this.translationId = translationId;
        this.translationShort = translationShort;
        this.views = views;
        this.date = FavoritesSlovo.dateFromSQLite(date);
    }
}
