package com.bralenex.slovari.Models;

/**
 * The header of one day in the history list ("Сегодня", "Вчера", "Позавчера" or the date).
 */
public class HistoryDate {

    public String dateString;

    public HistoryDate(String dateString) {
        this.dateString = dateString;
    }
}
