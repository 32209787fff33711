/*
 * Organises history words for a list grouped by day. addSlovo only collects words. prepareForUsing
 * then sorts them newest first, splits them into calendar-day groups, and builds a flat row list
 * in which each day's header row precedes that day's words. prepareForUsing appends to the day
 * lists, so it belongs once, after all words are added and before any reader. Removal keeps
 * _slova, _slovaAndDates and the word's day group in step and saves each position, so the most
 * recent removal can be reinserted exactly.
 */
package com.bralenex.slovari.Models;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class HistoryArray {

    /**
     * Every word, in descending time order after prepareForUsing.
     */
    ArrayList<HistorySlovo> _slova;
    ArrayList<Date> _dates;
    /**
     * One word list per day, matched to _dates by index.
     */
    ArrayList<ArrayList<HistorySlovo>> _slovaByDates;
    /**
     * The flat rows that removeSlovoForDate and getSlovoAtIndex index into: a header row per day,
     * then that day's words.
     */
    ArrayList<HistoryRowObject> _slovaAndDates;
    /**
     * Undo state for the most recent removal only; each new removal overwrites it and the four
     * saved indices.
     */
    HistoryRowObject _lastRemovedHistoryRowObject;
    int _lastIndexIn_slova;
    int _lastIndexIn_dates;
    int _lastIndexIn_slovaForSelectedDate;
    int _lastIndexIn_slovaAndDates;

    public HistoryArray() {
        _slova = new ArrayList<>();
        _dates = new ArrayList<>();
        _slovaByDates = new ArrayList<>();
        _slovaAndDates= new ArrayList<>();
    }

    public void addSlovo(HistorySlovo historySlovo) {
        _slova.add(historySlovo);
    }
    public void prepareForUsing() {
        // Sorts in descending time order so the newest day becomes group 0. Equal times keep their
        // insertion order because the sort is stable.
        Collections.sort( _slova, new Comparator<HistorySlovo>(){

            public int compare(HistorySlovo slovo1, HistorySlovo slovo2)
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

        // group words by calendar day; every word of a group gets the group's date
        int previousDay = 0, previousMonth = 0, previousYear = 0;
        Date currentDate = null;
        ArrayList<HistorySlovo> slovaForDate = new ArrayList<>();
        for (HistorySlovo historySlovo: _slova) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(historySlovo.date);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);

            // A change in day, month or year opens a new group dated with that group's newest
            // word. The zero start values guarantee the first word opens a group, because
            // DAY_OF_MONTH is never 0.
            if (previousDay != day ||
                previousMonth != month ||
                previousYear != year) {

                currentDate = historySlovo.date;
                _dates.add(currentDate);
                slovaForDate = new ArrayList<>();
                _slovaByDates.add(slovaForDate);

                previousDay = day;
                previousMonth = month;
                previousYear = year;
            }
            // Because the word now carries the exact group date, removeSlovoForDate can find the
            // group with _dates.indexOf(historySlovo.date).
            historySlovo.date = currentDate;
            slovaForDate.add(historySlovo);
        }

        // Two days holding 2 and 3 words produce 7 rows: header, 2 words, header, 3 words.
        for (int i = 0; i < _slovaByDates.size(); i++) {
            slovaForDate = _slovaByDates.get(i);
            // The label is computed once here, so it does not change if the day rolls over while
            // the object is kept.
            String dateStr = dateForIndex(i);
            HistoryDate historyDate = new HistoryDate(dateStr);
            HistoryRowObject historyRowObject = new HistoryRowObject(historyDate);
            _slovaAndDates.add(historyRowObject);

            for (HistorySlovo historySlovo: slovaForDate) {
                historyRowObject = new HistoryRowObject(historySlovo);
                _slovaAndDates.add(historyRowObject);
            }
        }

    }

    public int getCountOfDates() {
        return _dates.size();
    }

    /**
     * Only groups 0 to 2 are compared with today, yesterday and the day before, and receive a
     * fixed label for the day that matches. All other groups, and any of the first three that
     * match none, get the formatted date.
     */
    public String dateForIndex(int index) {
        Date date = _dates.get(index);

        if (index < 3) {
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);
            int dateDay = dateCalendar.get(Calendar.DAY_OF_MONTH);
            int dateMonth = dateCalendar.get(Calendar.MONTH);
            int dateYear = dateCalendar.get(Calendar.YEAR);

            Calendar currentCalendar = Calendar.getInstance();
            int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
            int currentMonth = currentCalendar.get(Calendar.MONTH);
            int currentYear = currentCalendar.get(Calendar.YEAR);

            if (dateDay == currentDay &&
                dateMonth == currentMonth &&
                dateYear == currentYear) {

                return "Сегодня";
            }

            // Calendar.add crosses month and year boundaries, so the first of a month steps back
            // to the last day of the previous month.
            currentCalendar.add(Calendar.DATE, -1);
            currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
            currentMonth = currentCalendar.get(Calendar.MONTH);
            currentYear = currentCalendar.get(Calendar.YEAR);

            if (dateDay == currentDay &&
                dateMonth == currentMonth &&
                dateYear == currentYear) {

                return "Вчера";
            }
            currentCalendar.add(Calendar.DATE, -1);

            currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
            currentMonth = currentCalendar.get(Calendar.MONTH);
            currentYear = currentCalendar.get(Calendar.YEAR);

            if (dateDay == currentDay &&
                dateMonth == currentMonth &&
                dateYear == currentYear) {

                return "Позавчера";
            }
        }

        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        int dateDay = dateCalendar.get(Calendar.DAY_OF_MONTH);
        int dateMonth = dateCalendar.get(Calendar.MONTH);
        int dateYear = dateCalendar.get(Calendar.YEAR);

        SimpleDateFormat dfMonthName = new SimpleDateFormat("LLLL", Locale.getDefault());
        Locale locale           = Locale.getDefault();
        // The pattern gives the day without a leading zero, the full month name and a four-digit
        // year, in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("d MMMM yyyy");

        return  formatter.format(dateCalendar.getTime());
    }

    /**
     * Takes a group index and a position within that group, not a flat row index.
     */
    public HistorySlovo slovoForDate(int dateIndex, int slovoIndex) {
        ArrayList<HistorySlovo> slovaForDate = _slovaByDates.get(dateIndex);
        return slovaForDate.get(slovoIndex);
    }

    public boolean hasAnySlova() {
        if (_slova.size() > 0) {
            return true;
        }
        return false;
    }

    public int countOfSlovaInDate(int dateIndex) {
        ArrayList<HistorySlovo> slovaForDate = _slovaByDates.get(dateIndex);
        return slovaForDate.size();
    }

    /**
     * slovoIndex is a flat row index and must point at a word row, because the other lists are
     * searched for its historySlovo. The day group and its header stay even if the group becomes
     * empty.
     */
    public void removeSlovoForDate(int slovoIndex) {
        HistoryRowObject historyRowObject = _slovaAndDates.get(slovoIndex);
        _lastRemovedHistoryRowObject = historyRowObject;
        _lastIndexIn_slovaAndDates = slovoIndex;

        HistorySlovo historySlovo = historyRowObject.historySlovo;

        int index = _slova.indexOf(historySlovo);
        _lastIndexIn_slova = index;
        _slova.remove(index);

        _slovaAndDates.remove(_lastIndexIn_slovaAndDates);

        index = _dates.indexOf(historySlovo.date);
        _lastIndexIn_dates = index;
        ArrayList<HistorySlovo> slovaForDate = _slovaByDates.get(index);

        index = slovaForDate.indexOf(historySlovo);
        _lastIndexIn_slovaForSelectedDate = index;
        slovaForDate.remove(_lastIndexIn_slovaForSelectedDate);

    }

    /**
     * Reinserts at the saved positions, in reverse of the removal. It is valid only right after
     * the removal it reverses, because later removals shift indices and replace the saved state.
     */
    public void unremoveLastDeleting() {
        HistorySlovo historySlovo = _lastRemovedHistoryRowObject.historySlovo;

        _slova.add(_lastIndexIn_slova, historySlovo);

        _slovaAndDates.add(_lastIndexIn_slovaAndDates, _lastRemovedHistoryRowObject);

        ArrayList<HistorySlovo> slovaForDate = _slovaByDates.get(_lastIndexIn_dates);
        slovaForDate.add(_lastIndexIn_slovaForSelectedDate, historySlovo);
    }

    /**
     * Counts flat rows, so headers are included and this is not the number of words.
     */
    public int getCountOfSlova() {
        return _slovaAndDates.size();
    }

    public HistoryRowObject getSlovoAtIndex(int index) {
        // An index at or past the end returns null, while a negative index still reaches
        // ArrayList.get.
        if (index < _slovaAndDates.size()) {
            return _slovaAndDates.get(index);
        }
        return null;
    }
}
