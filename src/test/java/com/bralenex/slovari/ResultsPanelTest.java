/*
 * Exercises the word article panel opened from search: bookmarking, the speaker, the font size
 * menu and the measuring of a wrapped title. Static helpers drive the UI. openWord types a word
 * and taps its row, back sends the back key, pick and menu choose popup items, and rows renders
 * list rows as text. count queries the flashcards database directly. ShadowVoices swaps
 * TextToSpeech's language list for the set that speak stores in its static field before each tap,
 * so one test can try several voice setups.
 */
package com.bralenex.slovari;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.DynamicText;
import com.bralenex.slovari.Controllers.Favorites.Views.FavoritesTableView;
import com.bralenex.slovari.Controllers.Results.Views.NavigationBar.MyToolbarTextButton2.CenterTextView;
import com.bralenex.slovari.Controllers.Results.Views.NavigationBar.ResultsToolbar;
import com.bralenex.slovari.Controllers.Results.Views.ResultsWebView;
import com.bralenex.slovari.Controllers.Search.Views.NavigationBar.SearchField;
import com.bralenex.slovari.Controllers.Search.Views.NavigationBar.SearchToolbar;
import com.bralenex.slovari.Controllers.Search.Views.SearchTableView;
import com.bralenex.slovari.DataSources.Favorites.FavoritesDataSource;
import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.Trees.AllDataSources;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ResultsPanelTest.ShadowVoices.class)
public class ResultsPanelTest {

    /** Robolectric's engine has no voices to list: this one lists the given ones. */
    @Implements(TextToSpeech.class)
    public static class ShadowVoices extends ShadowTextToSpeech {
        /**
         * speak sets this anew before each tap, and getAvailableLanguages returns it for the
         * engine built afterwards.
         */
        static Set<Locale> voices;

        @Implementation
        protected Set<Locale> getAvailableLanguages() {
            return voices;
        }
    }

    /** Types the word, waits for its row on top and taps it. */
    static ResultsToolbar openWord(MainActivity activity, final String word) {
        TestSupport.find(activity, SearchField.class).setText(word);
        final SearchTableView list = TestSupport.find(activity, SearchTableView.class);
        // The trailing '|' that rows adds makes 'run' match a row starting 'run|' but not
        // 'runner|', so the top row must be the word itself.
        TestSupport.waitFor(word, () -> !rows(list).isEmpty() && rows(list).get(0).startsWith(word + "|"));
        // Once the wait succeeds, child 0 is the top row, and the 600 ms pause lets the panel
        // open.
        list.getChildAt(0).performClick();
        TestSupport.settle(600);
        return TestSupport.find(activity, ResultsToolbar.class);
    }

    static void back(MainActivity activity) {
        // onKeyDown is called directly with a down event only, and no up event follows.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.settle(600);
    }

    static void pick(View button, int item) {
        button.performClick();
        // The popup is never shown. Its listener gets the chosen item directly, as a user's tap on
        // it would deliver.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    static void menu(MainActivity activity, int item) {
        // Opens the search toolbar's overflow menu, picks the item, then waits for the chosen
        // screen.
        pick(TestSupport.find(activity, SearchToolbar.class).menuButton, item);
        TestSupport.settle(500);
    }

    /** The visible texts of each row, each followed by '|'. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String row = "";
            for (TextView view : TestSupport.findAll(list.getChildAt(i), TextView.class)) {
                // Only VISIBLE views count, so a row with no visible text adds an empty string.
                row += view.getVisibility() == View.VISIBLE ? view.getText() + "|" : "";
            }
            rows.add(row);
        }
        return rows;
    }

    static SQLiteDatabase flashcards(Context context) {
        // Flags 0 open the file read-write. The caller must close the connection, as count does.
        return SQLiteDatabase.openDatabase(context.getApplicationInfo().dataDir + "/dictionaries/flashcards.sqlite3", null, 0);
    }

    static long count(Context context, String table, String where) {
        SQLiteDatabase db = flashcards(context);
        // where may be null, which counts every row of the table.
        long count = DatabaseUtils.queryNumEntries(db, table, where);
        db.close();
        return count;
    }

    /** The user leaves the app and comes back. */
    static void resume(MainActivity activity) {
        // Pausing then resuming through the instrumentation runs the activity's own lifecycle
        // callbacks.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        TestSupport.settle(300);
    }

    static int icon(ResultsToolbar toolbar) {
        // The resource id the bookmark drawable was created from tells which icon is showing.
        return shadowOf(toolbar.favoritesButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bookmarkAddsAndRemovesTheShownWord() {
        MainActivity activity = TestSupport.startMainActivity();
        // The activity, the static FavoritesDataSource field and AllDataSources all hold one and
        // the same data source instance.
        assertSame(activity.favoritesDataSource, FavoritesDataSource.favoritesDataSource);
        assertSame(activity.favoritesDataSource, AllDataSources.getAllDataSources().favoritesDataSource.get());

        ResultsToolbar toolbar = openWord(activity, "run");
        assertEquals(R.mipmap.bookmark_off, icon(toolbar));
        toolbar.favoritesButton.performClick();
        assertEquals(R.mipmap.bookmark_on, icon(toolbar));
        // The tap writes to the Favorites table at once: one row for 'run'.
        assertEquals(1, count(activity, "Favorites", "word = 'run'"));

        back(activity);
        // Another word opens with the bookmark off, and reopening 'run' shows it on, so the icon
        // follows each word's stored state.
        assertEquals(R.mipmap.bookmark_off, icon(openWord(activity, "dog")));
        back(activity);
        assertEquals(R.mipmap.bookmark_on, icon(openWord(activity, "run")));
        // The toolbar found at the first opening is clicked again, so the panel's toolbar is
        // expected to be reused. Removing the bookmark empties the table.
        toolbar.favoritesButton.performClick();
        assertEquals(R.mipmap.bookmark_off, icon(toolbar));
        assertEquals(0, count(activity, "Favorites", null));
    }

    /** Taps the speaker with the engine offering these voices; the engine then reports it is ready. */
    static String speak(ResultsToolbar toolbar, Locale... voices) {
        // A HashSet of the given locales becomes the voice list, and with no arguments it is
        // empty.
        ShadowVoices.voices = new HashSet<Locale>(Arrays.asList(voices));
        ShadowToast.reset();
        toolbar.playAudioButton.performClick();
        // The latest TextToSpeech instance is taken as the one made by this tap, and its onInit is
        // delivered by hand with SUCCESS.
        ShadowTextToSpeech engine = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The toast text is null when no toast was shown, which gives results such as 'run en_US
        // null'.
        return engine.getLastSpokenText() + " " + engine.getCurrentLanguage() + " " + ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void speakerSpeaksTheWordInEnglish() {
        ResultsToolbar toolbar = openWord(TestSupport.startMainActivity(), "run");
        // With France and the US offered, en_US is used. With only the UK, en_GB is used.
        assertEquals("run en_US null", speak(toolbar, Locale.FRANCE, Locale.US));
        assertEquals("run en_GB null", speak(toolbar, Locale.UK));
        // Without an English voice the language stays en_US and a toast names the missing English
        // synthesizer. With no voices at all, the toast names no language.
        assertEquals("run en_US На вашем устройстве НЕ установлен синтезатор речи Английского языка!",
                speak(toolbar, Locale.FRANCE));
        assertEquals("run en_US На вашем устройстве НЕ установлен синтезатор речи!", speak(toolbar));
    }

    @Test
    public void fontMenuResizesTheArticleAndTheRows() {
        MainActivity activity = TestSupport.startMainActivity();
        // Two words are bookmarked so that the favorites list has rows to resize.
        openWord(activity, "run").favoritesButton.performClick();
        back(activity);
        openWord(activity, "dog").favoritesButton.performClick();
        back(activity);
        menu(activity, R.id.action_favorites);
        FavoritesTableView list = TestSupport.find(activity, FavoritesTableView.class);
        // Opening a word from favorites brings up the results panel with its font button.
        list.getChildAt(0).performClick();
        TestSupport.settle(600);

        View aa = TestSupport.find(activity, ResultsToolbar.class).fontSizeButton;
        ResultsWebView web = TestSupport.find(activity, ResultsWebView.class);
        // The asserted sizes show steps of 2 held within 11 and 35. After 19, nine more steps
        // would reach 37 but stop at 35, and thirteen steps down would reach 9 but stop at 11.
        pick(aa, R.id.action_increase_font_size);
        assertEquals("updateFontSize(19);", shadowOf(web).getLastEvaluatedJavascript());
        for (int i = 0; i < 9; i++) {
            pick(aa, R.id.action_increase_font_size);
        }
        assertEquals("updateFontSize(35);", shadowOf(web).getLastEvaluatedJavascript());
        for (int i = 0; i < 13; i++) {
            pick(aa, R.id.action_decrease_font_size);
        }
        assertEquals("updateFontSize(11);", shadowOf(web).getLastEvaluatedJavascript());
        pick(aa, R.id.action_increase_font_size);
        // The word and translation size follows the same steps: one step up from 11 gives 13.
        assertEquals(13, AppDesignFonts.FONT_SIZE_OF_WORD_AND_TRANSLATION(activity));

        // Rows take the size when they are bound again: the list reloads on resume.
        back(activity);
        // Favorites rows are bound again on resume, so they now use 13. At Robolectric's default
        // density, 13 sp is 13 px.
        resume(activity);
        for (TextView view : TestSupport.findAll(list, TextView.class)) {
            assertEquals(13f, view.getTextSize(), 0.01f);
        }
    }

    /** Measured at an exact width, a long title is as tall as its lines wrapped at that width. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wrappedTitleIsMeasuredAtTheGivenWidth() {
        // Native graphics give real text metrics, so wrapping at 200 px yields a true line count.
        CenterTextView title = new CenterTextView(RuntimeEnvironment.getApplication());
        title.setCellValues("a title long enough to wrap over several lines of the button", false, 16);
        // The width is exactly 200 and the height is unconstrained, so the view takes its height
        // from its text.
        title.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int wrapped = DynamicText.getDynamicHeightOfTextView(title._titleTextView, 200, Layout.Alignment.ALIGN_NORMAL);
        // More than 50 dp shows the text spans several lines, so the equality below checks the
        // wrapped height and cannot pass on a single line.
        assertTrue(wrapped > DynamicInterface.pxFromDp(50, title.getContext()));
        assertEquals(wrapped, title.getMeasuredHeight());
    }
}
