/*
 * Robolectric tests for the history and favourites screens reached from the main menu. They open
 * words through helpers shared with ResultsPanelTest, then check the rows each list shows, opening
 * a row, swipe-to-delete with snackbar undo, the favourites undo timeout and the clear-history
 * dialog against the rows stored in the databases. Two tests run without the main screen: one
 * feeds HistoryArray UTC times under a fixed zone to check grouping by local day, the other lays
 * out HistoryToolbar alone.
 */
package com.bralenex.slovari;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bralenex.slovari.Controllers.Favorites.Views.FavoritesTableView;
import com.bralenex.slovari.Controllers.History.Views.HistoryTableView;
import com.bralenex.slovari.Controllers.History.Views.NavigationBar.HistoryToolbar;
import com.bralenex.slovari.Controllers.Results.Views.NavigationBar.ResultsToolbar;
import com.bralenex.slovari.Controllers.Search.Views.SearchTableView;
import com.bralenex.slovari.DataSources.History.HistoryDataSource;
import com.bralenex.slovari.Models.HistoryArray;
import com.bralenex.slovari.Models.HistoryRowObject;
import com.bralenex.slovari.Models.HistorySlovo;
import com.bralenex.slovari.Trees.AllDataSources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static com.bralenex.slovari.ResultsPanelTest.back;
import static com.bralenex.slovari.ResultsPanelTest.count;
import static com.bralenex.slovari.ResultsPanelTest.flashcards;
import static com.bralenex.slovari.ResultsPanelTest.menu;
import static com.bralenex.slovari.ResultsPanelTest.openWord;
import static com.bralenex.slovari.ResultsPanelTest.resume;
import static com.bralenex.slovari.ResultsPanelTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryFavoritesTest {

    /** Drags the row to the left over most of the list's width, as a finger does. */
    static void swipe(RecyclerView list, int row) {
        // The drag starts at 90% of the width and moves 8% ten times, 10 ms apart, ending at 10%;
        // on a 400-pixel list that is 360 down to 40 pixels, at the row's vertical centre.
        View view = list.getChildAt(row);
        float y = view.getTop() + view.getHeight() / 2f, x = list.getWidth() * 0.9f, step = list.getWidth() * 0.08f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * step, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 10 * step, y, 0));
        // Waits out the swipe animation and list update before the caller reads rows.
        TestSupport.settle(800);
    }

    static void undo(MainActivity activity) {
        // The undo button is the support library snackbar's action view, found by its library id.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        TestSupport.settle(800);
    }

    static void favourite(MainActivity activity, String word) {
        openWord(activity, word).favoritesButton.performClick();
        back(activity);
    }

    @Test
    public void menuOpensTheStoreHistoryAndFavourites() {
        MainActivity activity = TestSupport.startMainActivity();
        View search = TestSupport.find(activity, SearchTableView.class);
        // The buy item must start a view intent for the store page of the paid app.
        menu(activity, R.id.action_buy);
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.bralenex.slovari.pro", store.getDataString());

        menu(activity, R.id.action_history);
        View history = TestSupport.find(activity, HistoryTableView.class);
        assertTrue(history.isShown());
        assertFalse(search.isShown());
        // Each screen hides the search list while shown, and its back button or the back helper
        // brings the list back.
        TestSupport.find(activity, HistoryToolbar.class).backButton.performClick();
        TestSupport.settle(600);
        assertFalse(history.isShown());
        assertTrue(search.isShown());

        menu(activity, R.id.action_favorites);
        View favourites = TestSupport.find(activity, FavoritesTableView.class);
        assertTrue(favourites.isShown());
        back(activity);
        assertFalse(favourites.isShown());
        assertTrue(search.isShown());
    }

    @Test
    public void historyListsOpenedWordsAndDeletesWithUndo() throws Exception {
        MainActivity activity = TestSupport.startMainActivity();
        // The history data source is one object, reachable from the activity, its own static field
        // and AllDataSources.
        assertSame(activity.historyDataSource, HistoryDataSource.historyDataSource);
        assertSame(activity.historyDataSource, AllDataSources.getAllDataSources().historyDataSourceWeakReference.get());
        openWord(activity, "run");
        back(activity);
        openWord(activity, "dog");
        back(activity);
        // SQLite datetime text has whole seconds, so waiting over a second gives the second view
        // of run a later time and puts it above dog.
        Thread.sleep(1100);
        openWord(activity, "run");
        back(activity);
        // Reopening a word adds to its views and refreshes its date instead of adding a row.
        assertEquals(1, count(activity, "History", "word = 'run' AND views = 2 AND date > datetime('now', '-1 minute')"));

        menu(activity, R.id.action_history);
        RecyclerView list = TestSupport.find(activity, HistoryTableView.class);
        // Newest first under today's header; run shows its 2 views.
        assertEquals(Arrays.asList("Сегодня|", "run|бежать|2|", "dog|собака|1|"), rows(list));
        list.getChildAt(2).performClick();
        TestSupport.settle(600);
        assertEquals("dog", activity.resultDataSource.fullSlovo.word);
        assertTrue(TestSupport.find(activity, ResultsToolbar.class).isShown());
        back(activity);
        assertTrue(list.isShown());

        // A second delete makes the first one final; Отмена returns the second.
        swipe(list, 2);
        assertEquals(Arrays.asList("Сегодня|", "run|бежать|2|"), rows(list));
        // The swiped dog row has left the list but stays in the database while its undo is open.
        assertEquals(1, count(activity, "History", "word = 'dog'"));
        swipe(list, 1);
        assertEquals(0, count(activity, "History", "word = 'dog'"));
        undo(activity);
        assertEquals(Arrays.asList("Сегодня|", "run|бежать|2|"), rows(list));

        swipe(list, 1);
        HistoryToolbar toolbar = TestSupport.find(activity, HistoryToolbar.class);
        toolbar.clearHistoryButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Удалить всю историю?", shadowOf(dialog).getTitle());
        // Declining deletes nothing; the one row counted is run, swiped but not yet final.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, count(activity, "History", null));
        toolbar.clearHistoryButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle(800);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, count(activity, "History", null));
        // Clearing everything also takes the pending undo bar away.
        assertNull(activity.findViewById(android.support.design.R.id.snackbar_action));
    }

    @Test
    public void favouritesListNewestFirstAndDeleteWithUndo() throws Exception {
        MainActivity activity = TestSupport.startMainActivity();
        favourite(activity, "cat");
        favourite(activity, "dog");
        // The pause gives run a later save second, so it sorts first among the favourites.
        Thread.sleep(1100);
        favourite(activity, "run");
        menu(activity, R.id.action_favorites);
        RecyclerView list = TestSupport.find(activity, FavoritesTableView.class);
        assertEquals(3, list.getChildCount());
        assertEquals("run|бежать|", rows(list).get(0));
        list.getChildAt(0).performClick();
        TestSupport.settle(600);
        assertEquals("run", activity.resultDataSource.fullSlovo.word);
        back(activity);

        // Removed elsewhere while the app was away: the list reloads on resume.
        SQLiteDatabase db = flashcards(activity);
        // The row is deleted straight from the database behind the screen, and the connection
        // closed before the resume.
        db.delete("Favorites", "word = 'cat'", null);
        db.close();
        resume(activity);
        assertEquals(Arrays.asList("run|бежать|", "dog|собака|"), rows(list));

        // The undo bar waits 7 s before the delete is final.
        swipe(list, 0);
        assertEquals(Arrays.asList("dog|собака|"), rows(list));
        // At 5 s, inside the 7 s undo window, run is still stored; 3 s later, at 8 s, it is gone.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, count(activity, "Favorites", "word = 'run'"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, count(activity, "Favorites", "word = 'run'"));
        // Leaving the screen makes a pending delete final.
        swipe(list, 0);
        back(activity);
        // With cat deleted directly and run and dog by swipes, no favourites remain.
        assertEquals(0, count(activity, "Favorites", null));
    }

    static HistorySlovo viewed(String word, int daysAgo, int hour, int minute) {
        // Builds a local time daysAgo days back at hour:minute and writes it as SQLite's UTC text,
        // so HistorySlovo parses it back to the same instant that HistoryArray then groups by
        // local day.
        Calendar local = Calendar.getInstance();
        local.add(Calendar.DATE, -daysAgo);
        local.set(Calendar.HOUR_OF_DAY, hour);
        local.set(Calendar.MINUTE, minute);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new HistorySlovo(word, 1, 1, "", 1, utc.format(local.getTime()));
    }

    @Test
    public void historyGroupsUtcTimesByLocalDay() {
        TimeZone zone = TimeZone.getDefault();
        // A fixed zone ahead of UTC puts early-morning local times on the previous UTC day; the
        // finally restores the default zone for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+10:00"));
        try {
            HistoryArray history = new HistoryArray();
            // Local 00:30 here is 14:30 UTC of the day before.
            history.addSlovo(viewed("five", 5, 12, 0));
            history.addSlovo(viewed("two", 2, 12, 0));
            history.addSlovo(viewed("yesterday", 1, 23, 50));
            history.addSlovo(viewed("today", 0, 0, 30));
            history.addSlovo(viewed("earlier", 1, 0, 30));
            // prepareForUsing sorts the words newest first and puts a header before each day:
            // today, yesterday, the day before, then the formatted date for older days.
            history.prepareForUsing();
            // The header for older days is the date in the default locale's d MMMM yyyy form.
            String date = new SimpleDateFormat("d MMMM yyyy").format(viewed("", 5, 12, 0).date);
            assertEquals(Arrays.asList("Сегодня", "today", "Вчера", "yesterday", "earlier", "Позавчера", "two",
                    date, "five"), names(history));

            // Indices count header rows too, so 4 is earlier, the second word under Вчера; the
            // header stays because yesterday remains.
            history.removeSlovoForDate(4);
            assertEquals(Arrays.asList("Сегодня", "today", "Вчера", "yesterday", "Позавчера", "two", date, "five"),
                    names(history));
            history.unremoveLastDeleting();
            // Undo puts earlier back at the index it was removed from.
            assertEquals("earlier", names(history).get(4));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    static List<String> names(HistoryArray history) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < history.getCountOfSlova(); i++) {
            HistoryRowObject row = history.getSlovoAtIndex(i);
            // A row is a header when it holds no word.
            names.add(row.historySlovo == null ? row.historyDate.dateString : row.historySlovo.word);
        }
        return names;
    }

    /** Laid out away from its parent's corner, the toolbar still places ОЧИСТИТЬ at its own right edge. */
    @Test
    public void clearButtonSitsAtTheToolbarsRightEdge() {
        HistoryToolbar toolbar = new HistoryToolbar(RuntimeEnvironment.getApplication());
        // Bounds are given in the parent's coordinates, a 400 by 44 box, while the button's are
        // the toolbar's own, so its right edge is 400, not 440, and it spans the full height.
        toolbar.layout(40, 100, 440, 144);
        assertEquals(400, toolbar.clearHistoryButton.getRight());
        assertEquals(0, toolbar.clearHistoryButton.getTop());
        assertEquals(44, toolbar.clearHistoryButton.getBottom());
        // The button sits to the right of the title, not over it.
        assertTrue(toolbar.clearHistoryButton.getLeft() > toolbar.titleTextView.getRight());
    }
}
