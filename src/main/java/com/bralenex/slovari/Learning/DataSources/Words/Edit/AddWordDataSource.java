/*
 * Steps the add-card popup through a list of flashcards one at a time, can merge that list into a
 * single card, and sends a card to another app through an intent. showFirstFlashcard must run
 * first: it fetches the list from editWordInterface and resets the index that showNextFlashcard
 * and userWantsToCombineWords then move forward. Cards are drawn on editTarget, the popup is
 * closed through controllerTarget, and the result data source is told to clear or skip its
 * checkbox. All collaborators are held weakly and are read with get() without a null check, so
 * they must outlive the popup.
 */
package com.bralenex.slovari.Learning.DataSources.Words.Edit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import android.support.v7.app.AlertDialog;

import com.bralenex.slovari.R;
import com.bralenex.slovari.Trees.AllDataSources;
import com.bralenex.slovari.Controllers.Results.Views.Flashcard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddWordDataSource {

    public WeakReference<Context> weakContext;
    public WeakReference<EditWordInterface> editWordInterface;
    public WeakReference<AddWordDataSourceControllerTarget> controllerTarget;
    public WeakReference<AddWordDataSourceEditTarget> editTarget;
    /**
     * Set by showFirstFlashcard and replaced by a one-card list after a combine; null once the
     * popup is closed.
     */
    public List<Flashcard> allFlashcards;
    /**
     * Index of the card on screen; it is -1 only between a reset and the showNextFlashcard call
     * that follows it.
     */
    public int currentFlashcardIndex;

    public AddWordDataSource(Context context) {
        this.weakContext = new WeakReference<Context>(context);
    }

    public void showFirstFlashcard() {
        allFlashcards = editWordInterface.get().getAllFlashcards();
        // Starting one before the first card lets showNextFlashcard's increment land on index 0.
        currentFlashcardIndex = -1;
        showNextFlashcard();
    }

    public void showNextFlashcard() {
        currentFlashcardIndex += 1;
        Flashcard currentFlashcard = allFlashcards.get(currentFlashcardIndex);
        String word = currentFlashcard.word;
        String transcription = currentFlashcard.transcription;
        String translation = currentFlashcard.translation;
        String examples = currentFlashcard.examples;
        boolean boldSwitchIsChecked = false;
        boolean isLastFlashcard = false;
        // With three cards, index 2 is the last, so the edit target is told that no further card
        // follows.
        if (currentFlashcardIndex == allFlashcards.size()-1) {
            isLastFlashcard = true;
        }
        editTarget.get().showWord(word,transcription,translation,examples,boldSwitchIsChecked,isLastFlashcard);
    }

    public void userWantsToCloseFlashcardsPopup(boolean needSkip) {
        // Closing drops the list, so showFirstFlashcard has to run again before the next
        // showNextFlashcard.
        currentFlashcardIndex = 0;
        allFlashcards = null;
        controllerTarget.get().closeFlashcardsPopup();
        // needSkip is passed straight to the result data source's checkbox handling, as
        // skipCheckbox does.
        AllDataSources.getAllDataSources().resultDataSourceWeakReference.get().uncheckCheckbox(needSkip);
    }

    public void skipCheckbox(boolean isShowNextCheckbox) {
        AllDataSources.getAllDataSources().resultDataSourceWeakReference.get().uncheckCheckbox(isShowNextCheckbox);
    }

    public boolean userWantsToAddFlashcard(String word,String transcription,String translation,String examples,boolean isIdiom){
        Log.d("","userWantsToAddFlashcard!!!");
        Context context = weakContext.get();
        return addNewFlashcard(word,transcription,translation,examples,isIdiom,context);
    }

    /**
     * Returns true once the activity is started and false when no app handles the action, in which
     * case a dialog offers to open the store page.
     */
    public static boolean addNewFlashcard(String word, String transcription, String translation, String examples,boolean isIdiom,Context context){
        String actionName = "com.exampledev.tutor.AddFlashcards.AddFlashcardsStoryboard";
        Intent i = new Intent(actionName);
        try {
            context.getPackageManager();
            i.putExtra("EXAMPLEDEV_NEW_FLASHCARD_WORD",word);
            i.putExtra("EXAMPLEDEV_NEW_FLASHCARD_TRANSCRIPTION",transcription);
            i.putExtra("EXAMPLEDEV_NEW_FLASHCARD_TRANSLATE",translation);
            i.putExtra("EXAMPLEDEV_NEW_FLASHCARD_EXAMPLES",examples);
            i.putExtra("EXAMPLEDEV_NEW_FLASHCARD_IS_BOLD",isIdiom);
            // startActivity throws ActivityNotFoundException when no installed app answers the
            // action, which is what leads to the catch branch.
            context.startActivity(i);
            return true;

        } catch (ActivityNotFoundException e) {
            System.out.println("No Intent available to handle action");
            // The click listener keeps only a weak reference to the context, since the dialog can
            // outlive the caller's reference.
            final WeakReference<Context> weakContextNew = new WeakReference<Context>(context);
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle("Для создания карточек требуется приложение «Урок Слов»")
                    .setMessage("Все новые карточки будут добавляться в приложение «Урок Слов». "
                            + "Учите и повторяйте новые слова с помощью упражнений")
                    .setPositiveButton("Загрузить программу для карточек", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            System.out.println("Открывать приложение «Урок Слов» в магазине по нажатию этой кнопки");

                            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.exampledev.tutor.pro"));
                            weakContextNew.get().startActivity(browserIntent);
                        }
                    })
                    .setNegativeButton("Позже", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(R.drawable.wordslesson_icon)
                    .show();

            return false;
        }

    }

    public void userWantsToCombineWords() {
        // Merges all non-idiom cards into one card; idioms are appended to the examples.
        currentFlashcardIndex = -1;

        Flashcard  combinedFlashcard = new Flashcard();
        boolean isFirstWord = true;
        int wordsCount = allFlashcards.size();
        String translationString = "";
        String examplesString = "";
        String transcriptionString = "";
        for (int i = 0; i < wordsCount; i++) {
            Flashcard currentFlashcard = allFlashcards.get(i);
            // Trimming writes back into the original cards, so the old list is changed as well.
            currentFlashcard.word = currentFlashcard.word.trim();
            currentFlashcard.transcription = currentFlashcard.transcription.trim();
            currentFlashcard.translation = currentFlashcard.translation.trim();
            currentFlashcard.examples = currentFlashcard.examples.trim();
            if (!currentFlashcard.transcription.equals("")) {
                // The last non-empty transcription in list order wins.
                transcriptionString = currentFlashcard.transcription;
            }
            // Boolean.TRUE.equals treats a null isIdiom as a plain word.
            if (Boolean.TRUE.equals(currentFlashcard.isIdiom)) {
                String idiomLine = currentFlashcard.word +" \u2015 "+currentFlashcard.translation;
                if (!examplesString.equals("")) {
                    examplesString = examplesString + "\n" + idiomLine;
                }
                else {
                    examplesString = idiomLine;
                }
            }
            else {
                // Only the first plain word becomes the headword; later plain words add only their
                // translations and examples.
                if (isFirstWord) {
                    combinedFlashcard.word = currentFlashcard.word;
                    isFirstWord = false;
                }
                if (!currentFlashcard.translation.equals("")) {
                    if (!translationString.equals("")) {
                        translationString = translationString + "; " + currentFlashcard.translation;
                    } else {
                        translationString = currentFlashcard.translation;
                    }
                }
                if (!currentFlashcard.examples.equals("")) {
                    if (!examplesString.equals("")) {
                        examplesString = examplesString + "\n" + currentFlashcard.examples;
                    } else {
                        examplesString = currentFlashcard.examples;
                    }
                }
            }
        }
        combinedFlashcard.translation = translationString;
        combinedFlashcard.examples = examplesString;
        combinedFlashcard.transcription = transcriptionString;

        // With one card left there is nothing more to merge, so the combine button is turned off.
        editTarget.get().setCombineButtonEnabled(false);

        allFlashcards = new ArrayList<>();
        allFlashcards.add(combinedFlashcard);
        editTarget.get().scrollTableToTop();
        // The single combined card is shown, and since index 0 equals size - 1 it is marked as the
        // last card.
        showNextFlashcard();
    }
}
