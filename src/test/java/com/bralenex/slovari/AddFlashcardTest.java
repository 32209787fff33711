/*
 * Robolectric tests for making flashcards from the ticked meanings of the dog article.
 * pressAddWith reaches the article through the search screen, presses the add button and answers
 * the page's getCheckedTranslations call by hand. It then builds the form from the intent the main
 * screen started, and the tests read its web, form and toolbar fields. The form checks its fields,
 * sends each card to the flashcards app by intent, steps on by save, skip or combine, and asks the
 * page to untick each meaning it is done with.
 */
package com.bralenex.slovari;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bralenex.slovari.Controllers.Extensions.MyToolbar.MyToolbarWithSaveCancelButtons;
import com.bralenex.slovari.Controllers.Results.Views.NavigationBar.ResultsToolbar;
import com.bralenex.slovari.Controllers.Results.Views.ResultsWebView;
import com.bralenex.slovari.Controllers.Search.Views.NavigationBar.SearchField;
import com.bralenex.slovari.Controllers.Search.Views.SearchCell;
import com.bralenex.slovari.Controllers.Search.Views.SearchTableView;
import com.bralenex.slovari.Learning.Controllers.Words.Edit.AddWordActivity;
import com.bralenex.slovari.Learning.Extensions.Forms.MyGroupTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ticked meanings of "dog" become flashcards in AddWordActivity. */
@RunWith(RobolectricTestRunner.class)
public class AddFlashcardTest {
    /**
     * The intent action the flashcards app answers; the save test registers a fake app for it and
     * expects it on each card sent.
     */
    private static final String ACTION = "com.exampledev.tutor.AddFlashcards.AddFlashcardsStoryboard";
    private static final String IDIOM = "it's raining cats and dogs";
    /** What the page's getCheckedTranslations gives with both meanings of "dog" ticked. */
    private static final String BOTH = "<translation><trword>собака, пёс</trword><example><exwords>to walk the dog</exwords>"
            + "<exdel> — </exdel><extranslation>гулять с собакой</extranslation></example></translation>"
            + "<idiom><idiomword>" + IDIOM + "</idiomword><idiomtranslation>льёт как из ведра</idiomtranslation></idiom>";

    private ResultsWebView web;
    private AddWordActivity form;
    private MyToolbarWithSaveCancelButtons toolbar;

    /** Opens "dog", presses the add button and hands the page's reply, JSON-encoded, to the script's callback. */
    private void pressAddWith(String checkedHtml) {
        MainActivity main = TestSupport.startMainActivity();
        TestSupport.find(main, SearchField.class).setText("dog");
        final SearchTableView list = TestSupport.find(main, SearchTableView.class);
        // Search rows arrive from a worker thread, so they are polled for before the first one is
        // tapped.
        TestSupport.waitFor("search rows", () -> !TestSupport.findAll(list, SearchCell.class).isEmpty());
        TestSupport.findAll(list, SearchCell.class).get(0).performClick();
        TestSupport.settle(500);
        ResultsToolbar bar = TestSupport.find(main, ResultsToolbar.class);
        web = TestSupport.find(main, ResultsWebView.class);
        // Confirms the panel shows the article of dog before its add button is pressed.
        assertTrue(bar.isShown() && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h1>dog</h1>"));
        (bar.addFlashcardTextButton != null ? bar.addFlashcardTextButton : bar.addFlashcardImageButton).performClick();
        // Pressing add asks the page for its ticked meanings by script; the test WebView runs no
        // page script, so the reply is supplied below.
        assertEquals("getCheckedTranslations();", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + checkedHtml.replace("<", "\\u003C") + "\"");
        Intent started = shadowOf(main).getNextStartedActivity();
        // No started activity means the reply was refused, as with nothing ticked, and form then
        // stays null.
        if (started != null) {
            form = Robolectric.buildActivity(AddWordActivity.class, started).setup().get();
            toolbar = TestSupport.find(form, MyToolbarWithSaveCancelButtons.class);
        }
    }

    /**
     * Fields are found by their hint text, so a renamed hint fails here with that hint in the
     * message.
     */
    private EditText field(String hint) {
        for (EditText field : TestSupport.findAll(form.getWindow().getDecorView(), EditText.class)) {
            if (hint.equals(String.valueOf(field.getHint()))) {
                return field;
            }
        }
        throw new AssertionError("no field " + hint);
    }

    private String text(String hint) {
        return field(hint).getText().toString();
    }

    private void saveExpectingAlert(String message) {
        toolbar.saveButton.performClick();
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void saveChecksTheFieldsAndHandsEachCardToTheFlashcardsApp() {
        pressAddWith(BOTH);
        // The form is prefilled from the first ticked meaning: headword, transcription,
        // translation and its example joined by the page's dash.
        assertEquals("dog [dɒɡ] собака, пёс to walk the dog — гулять с собакой",
                text("слово") + " " + text("транскрипция") + " " + text("перевод") + " " + text("примеры"));
        // A word of spaces only counts as empty.
        field("слово").setText(" ");
        saveExpectingAlert("Поле 'слово' не может быть пустым!");
        field("слово").setText("dog");
        field("перевод").setText("");
        saveExpectingAlert("Поле 'перевод' не может быть пустым!");
        field("перевод").setText("собака, пёс");

        // Without the flashcards app the install dialog stays over the same card.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, an intent that nothing resolves fails to start, which is how
        // the form finds the flashcards app missing and shows the install dialog.
        toolbar.saveButton.performClick();
        Dialog install = ShadowDialog.getLatestDialog();
        TextView title = install.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Для создания карточек требуется приложение «Урок Слов»", title.getText().toString());
        assertTrue(install.isShowing() && !form.isFinishing());
        assertEquals("dog", text("слово"));
        install.dismiss();

        // A fake app registered for the action lets the same save go through.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.exampledev.tutor.pro";
        app.activityInfo.name = "AddFlashcardsStoryboard";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent(ACTION), app);
        toolbar.saveButton.performClick();
        Intent card = shadowOf(form).getNextStartedActivity();
        assertEquals(ACTION, card.getAction());
        assertEquals("dog", card.getStringExtra("EXAMPLEDEV_NEW_FLASHCARD_WORD"));
        assertEquals("собака, пёс", card.getStringExtra("EXAMPLEDEV_NEW_FLASHCARD_TRANSLATE"));
        // After a card is sent the form shows the next one, the idiom, which as the last card
        // labels cancel Отмена, and asks the page to untick its first ticked meaning with false.
        assertEquals(IDIOM, text("слово"));
        assertEquals("Отмена", toolbar.cancelButton.getText().toString());
        assertEquals("uncheckFirstSelectedCheckbox(false);", shadowOf(web).getLastEvaluatedJavascript());

        toolbar.saveButton.performClick();
        assertEquals(IDIOM, shadowOf(form).getNextStartedActivity().getStringExtra("EXAMPLEDEV_NEW_FLASHCARD_WORD"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void skipShowsTheNextCardAndCancelClosesBothUntick() {
        pressAddWith(BOTH);
        // While more cards follow, cancel reads Пропустить and moves to the next card instead of
        // closing.
        assertEquals("Пропустить", toolbar.cancelButton.getText().toString());
        toolbar.cancelButton.performClick();
        assertEquals(IDIOM, text("слово"));
        assertEquals("uncheckFirstSelectedCheckbox(true);", shadowOf(web).getLastEvaluatedJavascript());
        assertFalse(form.isFinishing());

        // Clears the recorded script so the next assertion proves cancel evaluated the untick call
        // again.
        web.evaluateJavascript("", null);
        toolbar.cancelButton.performClick();
        assertTrue(form.isFinishing());
        assertEquals("uncheckFirstSelectedCheckbox(true);", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void combineMakesOneCardOfTheTickedMeanings() {
        pressAddWith(BOTH);
        MyGroupTextView combine = TestSupport.find(form, MyGroupTextView.class);
        // Combining folds both ticked meanings into one card: the first headword and translation
        // stay, each example or idiom becomes a line, the idiom joined by a horizontal bar; with
        // one card left cancel reads Отмена and combine is disabled.
        combine.performClick();
        assertEquals("dog", text("слово"));
        assertEquals("собака, пёс", text("перевод"));
        assertEquals("to walk the dog — гулять с собакой\n" + IDIOM + " \u2015 льёт как из ведра", text("примеры"));
        assertEquals("Отмена", toolbar.cancelButton.getText().toString());
        assertFalse(combine.isEnabled());
    }

    @Test
    public void nothingTickedShowsTheAlert() {
        // An empty reply means nothing was ticked: no form starts and the main screen shows an
        // alert instead.
        pressAddWith("");
        assertNull(form);
        assertEquals("Не выбрано ни одно из значений", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
