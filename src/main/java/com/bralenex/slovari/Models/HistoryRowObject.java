package com.bralenex.slovari.Models;

/**
 * One row of the history list: either a day header (historyDate) or a word (historySlovo); the
 * other field is null.
 */
public class HistoryRowObject {

    public HistoryDate historyDate;
    public HistorySlovo historySlovo;

    public HistoryRowObject(HistoryDate historyDate) {
        this.historyDate = historyDate;
    }

    public HistoryRowObject(HistorySlovo historySlovo) {
        this.historySlovo = historySlovo;
    }
}
