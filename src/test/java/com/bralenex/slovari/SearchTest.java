/*
 * Covers the search screen. It checks the rows listed while typing, the paste and clear tools with
 * the soft keyboard, and opening and closing a word from a row along with its history record. It
 * also checks the ad banner on a second start, the duplicate rules, and a search that ends after
 * its adapter is gone. rows renders each SearchCell as 'word=translation' with a weight mark.
 * assertRows waits for the expected list, then checks again after a short pause so late rows are
 * caught.
 */
package com.bralenex.slovari;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components.MyToolbarBackButton;
import com.bralenex.slovari.Controllers.Results.ResultsFragmentContainer;
import com.bralenex.slovari.Controllers.Results.Views.ResultsWebView;
import com.bralenex.slovari.Controllers.Search.SearchFragmentContainer;
import com.bralenex.slovari.Controllers.Search.Views.NavigationBar.SearchToolbar;
import com.bralenex.slovari.Controllers.Search.Views.SearchAdapter;
import com.bralenex.slovari.Controllers.Search.Views.SearchCell;
import com.bralenex.slovari.Controllers.Search.Views.SearchTableView;
import com.bralenex.slovari.DataSources.Search.SearchDataSource;
import com.bralenex.slovari.Models.Slovo;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void typingListsPrefixThenFullTextMatchesInBothDirections() {
        MainActivity activity = TestSupport.startMainActivity();
        TextView field = TestSupport.find(activity, SearchToolbar.class).searchField;
        // Prefix match first, then the full-text one; weight: + medium, ! bold, none normal.
        field.setText("do");
        // 'do' gives dog by prefix with medium weight, then 'hot dog' from the full-text stage
        // with normal weight.
        assertRows(activity, "dog=собака+", "hot dog=хот-дог");
        // The next keystroke comes before the first search ends: only its rows are listed.
        field.setText("ru");
        field.setText("run");
        // 'run' comes out bold, and 'runner' follows without a mark.
        assertRows(activity, "run=бежать!", "runner=бегун");
        field.setText("r");
        // A single letter lists no rows.
        assertRows(activity);
        // Cyrillic text searches back translations; full-text hits already listed are dropped.
        field.setText("бег");
        // 'бег' gives three back translations, each ending in its English word.
        assertRows(activity, "бег, пробежка=run+", "бежать, бегать=run!", "бегун=runner");
        field.setText("ко");
        // 'ко' lists only 'кошка, кот' for cat, marked medium.
        assertRows(activity, "кошка, кот=cat+");
    }

    @Test
    public void searchFieldTools() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TestSupport.waitFor("the install", () -> PaymentsModel.IS_DATABASE_INSTALLED(activity));
        SearchToolbar toolbar = TestSupport.find(activity, SearchToolbar.class);
        // With nothing copied yet, the paste button is hidden.
        assertEquals(View.GONE, toolbar.pasteTextInSearchFieldImageButton.getVisibility());

        toolbar.searchField.setText("go");
        assertRows(activity, "go=идти!", "good morning=доброе утро");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "water"));
        // The new clipboard text shows the paste button only after a pause and resume.
        controller.pause().resume();
        assertEquals(View.VISIBLE, toolbar.pasteTextInSearchFieldImageButton.getVisibility());
        // Pasting puts 'water' in the field, runs its search and hides the paste button again.
        toolbar.pasteTextInSearchFieldImageButton.performClick();
        assertEquals("water", toolbar.searchField.getText().toString());
        assertRows(activity, "water=вода+");
        assertEquals(View.GONE, toolbar.pasteTextInSearchFieldImageButton.getVisibility());

        // Clearing empties the field and the list, hides the clear button and leaves the soft
        // keyboard open.
        toolbar.clearTextInSearchFieldImageButton.performClick();
        assertEquals("", toolbar.searchField.getText().toString());
        assertRows(activity);
        assertEquals(View.GONE, toolbar.clearTextInSearchFieldImageButton.getVisibility());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // A touch down at (5, 5) on the list, with zero times and no meta state, hides the
        // keyboard.
        TestSupport.find(activity, SearchTableView.class).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void tappingARowOpensTheWordAndBackClosesIt() {
        MainActivity activity = TestSupport.startMainActivity();
        TextView field = TestSupport.find(activity, SearchToolbar.class).searchField;
        SearchFragmentContainer search = TestSupport.find(activity, SearchFragmentContainer.class);
        field.setText("go");
        assertRows(activity, "go=идти!", "good morning=доброе утро");
        // cells returns SearchCells in tree order, so index 0 is the 'go' row.
        SearchCell row = cells(activity).get(0);
        row.performClick();
        // 1000 ms lets the panel come in and the page load.
        TestSupport.settle(1000);
        ResultsFragmentContainer panel = TestSupport.find(activity, ResultsFragmentContainer.class);
        assertTrue(panel.isShown());
        assertEquals(View.INVISIBLE, search.getVisibility());
        // The page given to the web view through loadDataWithBaseURL holds the article for go,
        // with its past form and translation.
        String page = shadowOf(TestSupport.find(activity, ResultsWebView.class)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("went [went]") && page.contains("идти, ходить"));

        // The first back button inside the panel closes it, and the search list shows again.
        TestSupport.findAll(panel, MyToolbarBackButton.class).get(0).performClick();
        TestSupport.settle(1000);
        assertFalse(panel.isShown());
        assertTrue(search.isShown());
        // After the panel closes, the tapped row has a TransitionDrawable background.
        assertTrue(row.getBackground() instanceof TransitionDrawable);

        // A back translation opens its entry with the found meaning checked by the page.
        field.setText("бег");
        assertRows(activity, "бег, пробежка=run+", "бежать, бегать=run!", "бегун=runner");
        cells(activity).get(0).performClick();
        TestSupport.settle(1000);
        assertTrue(panel.isShown());
        page = shadowOf(TestSupport.find(activity, ResultsWebView.class)).getLastLoadDataWithBaseURL().data;
        // Tapping 'бег, пробежка' loads run's page, and that page holds the call
        // selectTranslation(4).
        assertTrue(page.contains("selectTranslation(4)") && page.contains("ran [ræn]"));
        // While the panel is open, the back key is consumed: onKeyDown returns true.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        TestSupport.settle(1000);
        assertFalse(panel.isShown());
        assertTrue(search.isShown());

        // History is read straight from the flashcards file, read-only and ordered by word.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getApplicationInfo().dataDir + "/dictionaries/flashcards.sqlite3", null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT word || '=' || translation_short FROM History ORDER BY word", null);
        List<String> history = new ArrayList<>();
        while (cursor.moveToNext()) {
            history.add(cursor.getString(0));
        }
        db.close();
        // Each opened entry is stored under its English word with the short translation of the
        // tapped row, so the back translation gives 'run=бег, пробежка'.
        assertEquals(Arrays.asList("go=идти", "run=бег, пробежка"), history);
    }

    @Test
    public void theBannerSlidesInOnceInstalledAndYandexStartsInRussia() {
        // This is the first start, the one that installs the database.
        MainActivity first = TestSupport.startMainActivity();
        // Installed only during the first start: the banner comes with the next one.
        assertTrue(TestSupport.findAll(first.getWindow().getDecorView(), AdView.class).isEmpty());
        assertTrue(ShadowLog.getLogsForTag("YandexMobileAds").isEmpty());

        // Qualifiers set here apply to activities built afterwards, so the second start runs with
        // a Russian language and region.
        RuntimeEnvironment.setQualifiers("ru-rRU");
        MainActivity second = TestSupport.startMainActivity();
        TestSupport.settle(1000);
        AdView ad = TestSupport.find(second, AdView.class);
        SearchFragmentContainer search = TestSupport.find(second, SearchFragmentContainer.class);
        // The banner sits at the bottom of the search container: its top is the container height
        // less its own, and the list ends where the banner starts.
        assertTrue(ad.getHeight() > 0);
        assertEquals(search.getHeight() - ad.getHeight(), ad.getTop());
        assertEquals(ad.getTop(), TestSupport.find(second, SearchTableView.class).getBottom());
        // The first log line under the ads SDK's tag reports its initialization.
        assertEquals("SDK initialized", ShadowLog.getLogsForTag("YandexMobileAds").get(0).msg);
    }

    @Test
    public void duplicateRules() {
        // Only create is run, and the data source is called directly with no rows on screen.
        SearchDataSource source = Robolectric.buildActivity(MainActivity.class).create().get().searchDataSource;
        // slovo sets only the back flag, translation id and meaning index, so back70 and
        // back70again carry equal values.
        Slovo back70 = slovo(true, 7, 0), forward70 = slovo(false, 7, 0), back70again = slovo(true, 7, 0), back71 = slovo(true, 7, 1);
        // The first back translation of a meaning wins; forward entries always stay.
        assertEquals(Arrays.asList(back70, forward70, back71),
                source.searchForAndDeleteDuplicates(new ArrayList<>(Arrays.asList(back70, forward70, back70again, back71))));
        // Back translations already listed (as any entry) are dropped; no list to check against gives none.
        assertEquals(Arrays.asList(forward70, back71),
                source.searchForAndDeleteDuplicates(new ArrayList<>(Arrays.asList(forward70, back70, back71)), new ArrayList<>(Arrays.asList(forward70))));
        assertTrue(source.searchForAndDeleteDuplicates(new ArrayList<>(Arrays.asList(forward70, back71)), null).isEmpty());
    }

    @Test
    public void aQuickSearchEndingAfterItsTableIsGoneIsDropped() {
        MainActivity activity = TestSupport.startMainActivity();
        // A table that is let go at once, as when its screen goes away during a search.
        WeakReference<SearchAdapter> table = new WeakReference<>(new SearchAdapter(activity.searchDataSource));
        // System.gc is called until the weak reference clears, so the adapter has been collected
        // before the search starts.
        while (table.get() != null) {
            System.gc();
        }
        // The search started here finishes with no adapter left to fill, and the test passes if
        // settling raises nothing.
        TestSupport.find(activity, SearchToolbar.class).searchField.setText("do");
        TestSupport.settle(1000);
    }

    /**
     * Builds a bare Slovo with only the three fields the duplicate cases set.
     */
    private static Slovo slovo(boolean isBack, int translationId, int index) {
        Slovo slovo = new Slovo();
        slovo.isBackTranslation = isBack;
        slovo.translationId = translationId;
        slovo.realTranslationIndex = index;
        return slovo;
    }

    private static List<SearchCell> cells(MainActivity activity) {
        return TestSupport.findAll(TestSupport.find(activity, SearchTableView.class), SearchCell.class);
    }

    /** Each row as "main text=second text", then + for a medium and ! for a bold weight. */
    private static String rows(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        for (SearchCell cell : cells(activity)) {
            // Child 0 holds the main text and child 1 the second, and the main text's typeface
            // decides the mark.
            TextView word = (TextView) cell.getChildAt(0);
            Typeface typeface = word.getTypeface();
            rows.add(word.getText() + "=" + ((TextView) cell.getChildAt(1)).getText()
                    + (typeface == null ? "" : typeface.getStyle() == Typeface.BOLD ? "!" : "+"));
        }
        // List.toString gives '[a, b]', the same form assertRows builds from its expected strings,
        // and '[]' when there are no rows.
        return rows.toString();
    }

    private static void assertRows(MainActivity activity, String... expected) {
        String want = Arrays.asList(expected).toString();
        try {
            // A timeout is caught so that the final assertEquals reports the rows actually shown.
            TestSupport.waitFor(want, () -> want.equals(rows(activity)));
        } catch (AssertionError timedOut) {
            // reported below with the rows found
        }
        // After a match, 300 ms more lets any later search stage add rows, which the final check
        // would then catch.
        TestSupport.settle(300);
        assertEquals(want, rows(activity));
    }
}
