/*
 * Builds and lays out the add-word form as a popover: a toolbar with save and cancel buttons above
 * a scrolling form for word, transcription, translation, examples, a highlight switch and a
 * combine button. The data source pushes each word in through showWord. showWord also records
 * whether the word is the last in the list, which decides whether cancel skips to the next word or
 * closes the popup. Save checks that the word and translation fields are filled, hands the text to
 * the data source, and then advances the same way as skip or cancel. createSubviews must run
 * before the first layout, because onLayout reads sv and _myToolbar.
 */
package com.bralenex.slovari.Learning.Controllers.Words.Edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.MyToolbarWithSaveCancelButtons;
import com.bralenex.slovari.Controllers.Extensions.ViewControllers.ViewController;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignDevices;
import com.bralenex.slovari.Design.AppDesignGeometry;
import com.bralenex.slovari.Learning.DataSources.Words.Edit.AddWordDataSource;
import com.bralenex.slovari.Learning.DataSources.Words.Edit.AddWordDataSourceEditTarget;
import com.bralenex.slovari.Learning.Extensions.Forms.MyExamplesTextField;
import com.bralenex.slovari.Learning.Extensions.Forms.MyForm;
import com.bralenex.slovari.Learning.Extensions.Forms.MyFormDelimiter;
import com.bralenex.slovari.Learning.Extensions.Forms.MyFormHeader;
import com.bralenex.slovari.Learning.Extensions.Forms.MyFormSwitch;
import com.bralenex.slovari.Learning.Extensions.Forms.MyGroupTextView;
import com.bralenex.slovari.Learning.Extensions.Forms.MySlovoTextField;
import com.bralenex.slovari.Learning.Extensions.Forms.MyTranscriptionTextField;

import java.lang.ref.WeakReference;

public class AddWordContainer
        extends ViewController
        implements AddWordDataSourceEditTarget{

    /*
    Views
     */

    private MyToolbarWithSaveCancelButtons _myToolbar;
    /**
     * Scrolling form whose inner linearLayout holds every field in display order.
     */
    private MyForm sv;
    private MySlovoTextField my_slovoEditText;
    private MyTranscriptionTextField my_transcriptionEditText;
    private MySlovoTextField my_translateEditText;
    private MyExamplesTextField my_examplesEditText;
    private MyFormSwitch my_boldSwitch;
    private MyGroupTextView my_groupTextView;

    /*
    Data source
     */

    AddWordDataSource _addWordDataSource;

    public AddWordContainer(Context context) {
        super(context);
    }

    public void createSubviews(Context context, AddWordDataSource dataSource) {

        ((Activity)context).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Kept before any listener is attached, because the listeners reach the data source
        // through this field.
        _addWordDataSource = dataSource;

        _myToolbar = new MyToolbarWithSaveCancelButtons(context);
        _myToolbar.setBackgroundColor(AppDesignColors.COLOR_OF_RESULTS_NAVIGATION_BAR_BACKGROUND);
        _myToolbar.enableShadow(
                context,
                AppDesignGeometry.HEIGHT_OF_NAVIGATION_SHADOW(context),
                AppDesignColors.API16_COLOR_OF_NAVIGATION_SHADOW);
        addView(_myToolbar);
        _myToolbar.saveButton.setText("Добавить слово");

        // The listeners below capture only this weak reference and get the container back from it
        // on each tap.
        final WeakReference<AddWordContainer> weakThis =
                new WeakReference<AddWordContainer>(this);

        // Saving passes showTimer false, while the cancel button below passes true.
        _myToolbar.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View buttonView) {
                weakThis.get().saveAction(false);
            }
        });
        _myToolbar.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View buttonView) {
                weakThis.get().skipOrCancelAction(true);
            }
        });

        sv = new MyForm(context);

        // Fields are appended in order, with a delimiter after each of the first three.
        LinearLayout container = sv.linearLayout;

        my_slovoEditText = new MySlovoTextField(context);
        my_slovoEditText.setHint("слово");
        container.addView(my_slovoEditText);
        container.addView(new MyFormDelimiter(context));

        my_transcriptionEditText = new MyTranscriptionTextField(context);
        my_transcriptionEditText.setHint("транскрипция");
        container.addView(my_transcriptionEditText);
        container.addView(new MyFormDelimiter(context));

        my_translateEditText = new MySlovoTextField(context);
        my_translateEditText.setHint("перевод");
        container.addView(my_translateEditText);
        container.addView(new MyFormDelimiter(context));

        my_examplesEditText = new MyExamplesTextField(context);
        my_examplesEditText.setHint("примеры");
        container.addView(my_examplesEditText);

        MyFormHeader headerView;

        headerView = new MyFormHeader(context);
        headerView.setText("Дополнительно");
        container.addView(headerView);

        my_boldSwitch = new MyFormSwitch(context);
        my_boldSwitch.setText("Выделить");
        container.addView(my_boldSwitch);

        // A second header with empty text separates the switch from the combine button.
        headerView = new MyFormHeader(context);
        headerView.setText("");
        container.addView(headerView);

        my_groupTextView = new MyGroupTextView(context);
        my_groupTextView.setText("Объединить");
        container.addView(my_groupTextView);
        // Combining is handled entirely by the data source. showWord and setCombineButtonEnabled
        // decide whether this view is enabled.
        my_groupTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weakThis.get()._addWordDataSource.userWantsToCombineWords();
            }
        });

        // setTextAlignment exists only from API 17, so older devices keep the default alignment.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            my_groupTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        addView(sv);

    }
    /**
     * Given in dp and converted to pixels on each layout pass.
     */
    public static int ADD_WORD_POPOVER_MAX_WIDTH = 450;
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        int w = right - left;
        int h = bottom - top;
        // Uses the measured height from the last measure pass, so the form must have been measured
        // before this runs.
        int formHeight = sv.getMeasuredHeight();

        int navigationBarHeight =
                AppDesignGeometry.HEIGHT_OF_NAVIGATION_BAR(
                        getContext(),
                        getContext().getResources().getConfiguration().orientation,
                        AppDesignDevices.GET_SCREEN_TYPE(getContext()));

        int ADD_WORD_POPOVER_MAX_WIDTH_px =
                DynamicInterface.pxFromDp(ADD_WORD_POPOVER_MAX_WIDTH,getContext());

        // Center the popover horizontally when the screen is wider than its maximum width
        if (w > ADD_WORD_POPOVER_MAX_WIDTH_px) {
            // Example: a 1200 px wide container with a 900 px maximum gives left 150 and right
            // 1200 − 150 = 1050, so the popover is 900 px wide and centered.
            left = (int) ((w - ADD_WORD_POPOVER_MAX_WIDTH_px) / 2.0);
            right = right - left;
        }

        // Top is the smaller of half the bar height and half the free space. With bar 112, h 1000
        // and form height 600, that gives min(56, 200) = 56 and bottom 944. A form taller than h
        // makes top negative.
        top = Math.min((int) (navigationBarHeight * 0.5), (int) ((h - formHeight) / 2.0));
        bottom = h - top;

        // The width matches the popover.
        sv.linearLayout.setLayoutParams(new FrameLayout.LayoutParams(right - left, FrameLayout.LayoutParams.WRAP_CONTENT));

        // The toolbar takes exactly one navigation-bar height, starting at the computed top.
        _myToolbar.layout(left,top,right,top + navigationBarHeight);
        // The form starts under the toolbar and ends at the lower of the symmetric bottom and its
        // own height. With top 56, bar 112, form 600 and h 1000, that is min(944, 768) = 768, so
        // the form spans 168 to 768. A taller form is cut off at h − top and scrolls.
        sv.layout(left,_myToolbar.getBottom(),right,Math.min(bottom,top + formHeight + navigationBarHeight));

    }
    /**
     * Fills every field from the data source and records the last-word flag. For the last word,
     * the cancel button is labelled as cancel and combining is disabled; otherwise it is labelled
     * as skip and combining is enabled.
     */
    @Override
    public void showWord(final String slovoText, final String transcriptionText, final String translateText, final String examplesText, final boolean boldSwitchIsChecked, boolean isLastWordInList)
    {
        my_slovoEditText.setText(slovoText);
        my_transcriptionEditText.setText(transcriptionText);
        my_translateEditText.setText(translateText);
        my_examplesEditText.setText(examplesText);
        my_boldSwitch.setChecked(boldSwitchIsChecked);

        this.isLastWordInList = isLastWordInList;

        if (isLastWordInList)
        {
            _myToolbar.cancelButton.setText("Отмена");
            my_groupTextView.setEnabled(false);
        }
        else
        {
            _myToolbar.cancelButton.setText("Пропустить");
            my_groupTextView.setEnabled(true);
        }

    }
    /**
     * Stays false until the first showWord, so before then a cancel tap skips rather than closes.
     */
    private boolean isLastWordInList;
    /**
     * Lets the data source change whether combining is allowed after showWord has set it.
     */
    @Override
    public void setCombineButtonEnabled(boolean enabled)
    {
        my_groupTextView.setEnabled(enabled);
    }
    @Override
    public void scrollTableToTop()
    {
        sv.scrollTo(0, 0);
    }
    /**
     * Moves on only when validation passes and the card was handed over. Otherwise a dialog shows
     * and the form keeps its text.
     */
    public void saveAction(boolean showTimer)
    {
        Log.d("","saveAction!!!");
        // Because of the short-circuit, nothing is sent when validation fails. If the data source
        // returns false, the form stays on the same card.
        if (isFlashcardCorrect() == true && addFlashcard()) {
            skipOrCancelAction(showTimer);
        }
    }
    /**
     * Skips while more words remain and closes on the last one. The choice comes from the flag set
     * by the most recent showWord.
     */
    public void skipOrCancelAction(boolean showTimer)
    {
        if (isLastWordInList)
        {
            cancelAction(showTimer);
        }
        else
        {
            skipAction(showTimer);
        }
    }
    public void skipAction(boolean showTimer)
    {
        Log.d("","skipAction!!!");
        // Asks for the next card first, then reports the skip together with the timer flag.
        _addWordDataSource.showNextFlashcard();
        _addWordDataSource.skipCheckbox(showTimer);

    }
    public void cancelAction(boolean showTimer)
    {
        // Closing goes through the data source, which calls back closeFlashcardsPopup on the
        // activity.
        _addWordDataSource.userWantsToCloseFlashcardsPopup(showTimer);
    }
    /**
     * Sends the raw text and returns whether the flashcards app took it. Trimming is done only for
     * the emptiness checks.
     */
    public boolean addFlashcard()
    {
        String slovo = my_slovoEditText.getText().toString();
        String transcription = my_transcriptionEditText.getText().toString();
        String translate = my_translateEditText.getText().toString();
        String examples = my_examplesEditText.getText().toString();
        boolean bold = my_boldSwitch.isChecked();
        return _addWordDataSource.userWantsToAddFlashcard(slovo,transcription,translate,examples,bold);
    }
    /**
     * Checks the word field first and then the translation field, so a call shows at most one
     * dialog. Whitespace-only text counts as empty, and transcription and examples may be empty.
     * Example: a word of "  " shows the word dialog and returns false without looking at the
     * translation. The OK listeners are empty, so the button only dismisses the dialog.
     */
    public boolean isFlashcardCorrect()
    {
        if (my_slovoEditText.getText().toString().trim().length() == 0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Поле 'слово' не может быть пустым!")
                    .setPositiveButton("Ок", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
            builder.show();
            return (false);
        }
        else
        {
            if (my_translateEditText.getText().toString().trim().length() == 0)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Поле 'перевод' не может быть пустым!")
                        .setPositiveButton("Ок", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                builder.show();
                return (false);
            }
            else
            {
                return (true);
            }
        }
    }
}
