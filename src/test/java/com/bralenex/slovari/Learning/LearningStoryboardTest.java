/*
 * Drives the learning screens under Robolectric on a 360 dp wide screen, and each UI test starts
 * the main activity before building LearningStoryboard. The helpers walk the view tree. texts
 * collects shown, non-empty TextView texts in tree order, and tap clicks the first group cell
 * holding a given text, then lets the UI settle. frames records child bounds, and
 * learningDatabases lists open connections to the learning database file. Together they check
 * group and word listings, back navigation, one shared connection, group status rules, container
 * layout and font scaling.
 */
package com.bralenex.slovari.Learning;

import android.database.sqlite.SQLiteDatabase;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.Learning.Controllers.Groups.GroupsGrouppedCell;
import com.bralenex.slovari.Learning.Controllers.Groups.GroupsTableView;
import com.bralenex.slovari.Learning.Controllers.Words.Elements.LearnProgressView;
import com.bralenex.slovari.Learning.Controllers.Words.WordsCell;
import com.bralenex.slovari.Learning.Controllers.Words.WordsTableView;
import com.bralenex.slovari.Learning.Controllers.Words.WordsToolbar;
import com.bralenex.slovari.Learning.Extensions.SimpleCell;
import com.bralenex.slovari.Learning.Models.IndexPath;
import com.bralenex.slovari.Learning.Models.LearningDictionary;
import com.bralenex.slovari.Learning.Models.Words.WordsInfo;
import com.bralenex.slovari.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** LearningStoryboard, started after the app's first run, on a narrow screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LearningStoryboardTest {

    @Test
    public void groupsListOpensTheWordsOfATappedGroupAndBackReturns() {
        TestSupport.startMainActivity();
        LearningStoryboard activity = Robolectric.buildActivity(LearningStoryboard.class).setup().get();
        // settle lets queued work and animations run: 300 ms after start, and 500 ms after each
        // tap.
        TestSupport.settle(300);
        GroupsTableView groups = TestSupport.find(activity, GroupsTableView.class);
        // Group rows come in tree order with their status lines: 'Выучено слов: 2 из 4' under
        // Животные and 'Повторено слов: 2 из 4' under Дом, while the empty Новые слова shows
        // 'Группа пуста'.
        assertEquals(Arrays.asList("Все группы", "Английский для начинающих", "Животные", "Выучено слов: 2 из 4",
                "Дом", "Повторено слов: 2 из 4", "Мои карточки", "Новые слова", "Группа пуста"), texts(groups));

        // A section title such as Английский для начинающих opens nothing when tapped, so the
        // group list stays shown.
        tap(groups, "Английский для начинающих");
        assertTrue(groups.isShown());

        tap(groups, "Животные");
        WordsTableView words = TestSupport.find(activity, WordsTableView.class);
        WordsToolbar toolbar = TestSupport.find(activity, WordsToolbar.class);
        // Only a group row opens the words pane, and the toolbar's back button comes with it.
        assertTrue(words.isShown() && toolbar.backButton.isShown());
        // The words list starts with a 'section · group' title, then gives each word followed by
        // its translation.
        assertEquals(Arrays.asList("Английский для начинающих · Животные", "cat", "кошка", "dog", "собака",
                "bird", "птица", "horse", "лошадь"), texts(words));
        // bird: 4 of 10 answers, 2 of 10 backward (drawn at the 0.23 minimum), no repeats.
        LearnProgressView bird = TestSupport.findAll(TestSupport.findAll(words, WordsCell.class).get(3), LearnProgressView.class).get(0);
        // The fourth WordsCell holds bird, and its bars are read by reflection. 2/10 = 0.2 is
        // below 0.23, so the second bar holds 0.23, not 0.2; doubles are compared within 1e-9.
        assertEquals(0.4, (Double) ReflectionHelpers.getField(bird, "_progress1"), 1e-9);
        assertEquals(0.23, (Double) ReflectionHelpers.getField(bird, "_progress2"), 1e-9);
        assertEquals(0.0, (Double) ReflectionHelpers.getField(bird, "_progress3"), 1e-9);

        // Back hides the words pane and shows the groups again, and 500 ms covers the change.
        toolbar.backButton.performClick();
        TestSupport.settle(500);
        assertTrue(groups.isShown());
        assertFalse(words.isShown());

        // Every query goes through the one open connection; a new query opens no other.
        List<SQLiteDatabase> open = learningDatabases(activity);
        // After all the loading above, exactly one connection to learning.sqlite3 is open.
        assertEquals(1, open.size());
        // 'Все группы' lists the words of every group under its own title, and the empty Новые
        // слова adds only its title.
        tap(groups, "Все группы");
        // Equal lists mean the very same connection objects are still the only open ones.
        assertEquals(open, learningDatabases(activity));
        assertEquals(Arrays.asList("Английский для начинающих · Животные", "cat", "кошка", "dog", "собака",
                "bird", "птица", "horse", "лошадь", "Английский для начинающих · Дом", "house", "дом", "window", "окно",
                "door", "дверь", "make yourself at home", "будьте как дома", "Мои карточки · Новые слова"), texts(words));
    }

    @Test
    public void groupStatusAndEmptyWordsRules() {
        LearningDictionary dictionary = new LearningDictionary(null, null);
        // statusWith takes three integers. The cases show that equal first and third values with a
        // zero second give learned, and a smaller third gives repeating. A non-zero second gives
        // unknown, and so do all zeros.
        assertEquals(LearningDictionary.DICTIONARY_STATUS_LEARNED, dictionary.statusWith(4, 0, 4));
        assertEquals(LearningDictionary.DICTIONARY_STATUS_REPEATING, dictionary.statusWith(4, 0, 2));
        assertEquals(LearningDictionary.DICTIONARY_STATUS_UNKNOWN, dictionary.statusWith(4, 1, 3));
        assertEquals(LearningDictionary.DICTIONARY_STATUS_UNKNOWN, dictionary.statusWith(0, 0, 0));
        // An empty WordsInfo reports zero row objects.
        assertEquals(0, WordsInfo.emptyWordsInfo().numberOfWordRowObjects());
    }

    @Test
    public void containersPlaceTheirChildrenInsideThemselvesAtAnyOffset() {
        TestSupport.startMainActivity();
        LearningStoryboard activity = Robolectric.buildActivity(LearningStoryboard.class).setup().get();
        TestSupport.settle(300);
        // Both containers are checked: the master controller's groups container and the detail
        // controller's words container.
        for (ViewGroup container : Arrays.<ViewGroup>asList(activity.masterNavigationController.groupsFragmentContainer,
                activity.detailNavigationController.wordsFragmentContainer)) {
            // A first layout at the origin records the child frames, which are relative to the
            // container.
            container.layout(0, 0, 360, 640);
            List<String> frames = frames(container);
            // The same 360×640 box is moved by (20, 100). Frames stay equal only if children are
            // placed from the container's own width and height, not from its left and top.
            container.layout(20, 100, 380, 740);
            assertEquals(frames, frames(container));
        }
    }

    @Test
    public void everyRowFollowsANewFontSize() {
        TestSupport.startMainActivity();
        LearningStoryboard activity = Robolectric.buildActivity(LearningStoryboard.class).setup().get();
        TestSupport.settle(300);
        // The two SimpleCells are built before the font grows, so their size must come from
        // setCellValues, not from the constructor.
        List<SimpleCell> simpleCells = Arrays.asList(new SimpleCell(activity), new SimpleCell(activity));
        AppDesignFonts.increaseFontSize(activity);
        GroupsTableView groups = TestSupport.find(activity, GroupsTableView.class);
        // Rebinding the group rows lets their cells read the new size.
        groups.getAdapter().notifyDataSetChanged();
        TestSupport.settle(300);
        // The expected title size is the word font size plus 2 sp, turned into pixels, because
        // getTextSize returns pixels.
        float title = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, AppDesignFonts.FONT_SIZE_OF_WORD_AND_TRANSLATION(activity) + 2,
                activity.getResources().getDisplayMetrics());
        List<View> cells = new ArrayList<View>(simpleCells);
        for (SimpleCell cell : simpleCells) {
            cell.setCellValues("cat", "кошка", new IndexPath(0, 0));
        }
        // Header cells are left out. With the two SimpleCells, the count of 6 means four
        // non-header group cells.
        for (GroupsGrouppedCell cell : TestSupport.findAll(groups, GroupsGrouppedCell.class)) {
            if (!(Boolean) ReflectionHelpers.getField(cell, "_isHeader")) {
                cells.add(cell);
            }
        }
        assertEquals(6, cells.size());
        for (View cell : cells) {
            // _titleTextView is read by reflection from both cell types and compared within 0.01
            // px.
            assertEquals(title, ((TextView) ReflectionHelpers.getField(cell, "_titleTextView")).getTextSize(), 0.01);
        }
    }

    /**
     * Gives each direct child's bounds as 'left,top,right,bottom', in child order.
     */
    private static List<String> frames(ViewGroup container) {
        List<String> frames = new ArrayList<String>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            frames.add(child.getLeft() + "," + child.getTop() + "," + child.getRight() + "," + child.getBottom());
        }
        return frames;
    }

    private static List<SQLiteDatabase> learningDatabases(LearningStoryboard activity) {
        String path = activity.getApplicationInfo().dataDir + "/dictionaries/learning.sqlite3";
        List<SQLiteDatabase> open = new ArrayList<SQLiteDatabase>();
        // getActiveDatabases is a hidden static of SQLiteDatabase, reached through reflection, and
        // its result is narrowed to open connections on the learning file.
        for (SQLiteDatabase db : ReflectionHelpers.<List<SQLiteDatabase>>callStaticMethod(SQLiteDatabase.class, "getActiveDatabases")) {
            if (db.isOpen() && db.getPath().equals(path)) {
                open.add(db);
            }
        }
        return open;
    }

    /**
     * Clicks the first GroupsGrouppedCell whose shown texts include title, then waits 500 ms. If
     * no cell matches, it throws an AssertionError naming the row.
     */
    private static void tap(View table, String title) {
        for (GroupsGrouppedCell cell : TestSupport.findAll(table, GroupsGrouppedCell.class)) {
            if (texts(cell).contains(title)) {
                cell.performClick();
                TestSupport.settle(500);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        for (TextView view : TestSupport.findAll(root, TextView.class)) {
            // Hidden views and empty texts are skipped, so the list holds only what is on screen,
            // in tree order.
            if (view.isShown() && view.getText().length() > 0) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }
}
