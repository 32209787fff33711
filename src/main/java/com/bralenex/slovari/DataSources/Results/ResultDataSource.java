/*
 * Holds the state of the word results screen: the full word entry, the flashcards picked on the
 * page, and weak links to the screen and its flashcards fragment. It forwards font, speech and
 * checkbox actions to them. Each new instance publishes itself through a static field and the
 * shared AllDataSources registry.
 */
package com.bralenex.slovari.DataSources.Results;

import android.content.Context;

import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.Models.Slovo;
import com.bralenex.slovari.Trees.AllDataSources;
import com.bralenex.slovari.Trees.AllTree;
import com.bralenex.slovari.Controllers.Results.ResultsFragmentFlashcards;
import com.bralenex.slovari.Controllers.Results.Views.Flashcard;
import com.bralenex.slovari.Controllers.Extensions.ReachabilityExtension;
import com.bralenex.slovari.Learning.DataSources.Words.Edit.EditWordInterface;

import java.lang.ref.WeakReference;
import java.util.List;

public class ResultDataSource implements EditWordInterface{

    /**
     * The most recently constructed instance; each construction overwrites it.
     */
    public static ResultDataSource staticResultDataSource;

    public Slovo fullSlovo;
    public WeakReference<Context> weakContext;

    private WeakReference<ResultDataSourceTarget> _target;
    public List<Flashcard> _flashcards;
    private WeakReference<ResultsFragmentFlashcards> _fragmentTarget;

    /**
     * userWantsToAddFlashcard sets this before asking the target for the selected translations,
     * and flashcardsOpeningEnded acts only while it is set. Repeated requests before an answer are
     * therefore ignored, and results that were not requested are dropped.
     */
    private boolean _isOpeningFlashcards;

    TextToSpeechDataSource textToSpeechDataSource;

    public void setTarget(ResultDataSourceTarget target) {
        _target = new WeakReference<ResultDataSourceTarget>(target);

    }

    public void setFragmentTarget(ResultsFragmentFlashcards target) {
        _fragmentTarget = new WeakReference<ResultsFragmentFlashcards>(target);

    }

    public ResultDataSource(Context context) {
        weakContext = new WeakReference<Context>(context);
        staticResultDataSource = this;
        AllDataSources.getAllDataSources().resultDataSourceWeakReference =
                new WeakReference<ResultDataSource>(this);
    }


    boolean isTTSReady = false;
    public void playAudio(Context context) {
        // This availability is passed to TextToSpeechDataSource.playAudio, which does not use it.
        boolean networkAvailable = ReachabilityExtension.isNetworkAvailable(context);
        if (!isTTSReady) {isTTSReady = true;}

        // The speech source is built on the first call and kept, so its engine serves the later
        // playbacks. fullSlovo must be set before this is called.
        if (textToSpeechDataSource == null) {
            textToSpeechDataSource = new TextToSpeechDataSource();
        }
        // The main activity held by AllTree receives the speech source's missing-voice alerts, and
        // it is assigned again on every call.
        textToSpeechDataSource.target = new WeakReference<TextToSpeechDataSourceTarget>(AllTree.getAllTree().weakMainActivity.get());
        textToSpeechDataSource.playAudio(networkAvailable, context, fullSlovo.word, "en");
    }

    public void  increaseFontSize(Context context) {
        // setTarget must have been called first, because the page is refreshed through the target
        // right after the font changes.
        AppDesignFonts.increaseFontSize(context);
        _target.get().updateWebView();
    }

    public void decreaseFontSize(Context context) {
        AppDesignFonts.decreaseFontSize(context);
        _target.get().updateWebView();
    }

    public void userWantsToAddFlashcard() {
        if(!_isOpeningFlashcards) {
            _isOpeningFlashcards = true;
            _target.get().getSelectedTranslations();
        }
    }

    public void flashcardsOpeningEnded(List<Flashcard> flashcards) {
        if(_isOpeningFlashcards) {
            _isOpeningFlashcards = false;
            _flashcards = flashcards;

            // A null or empty list shows an alert. Otherwise the add-words controller opens with a
            // weak link to this object and reads the cards through getAllFlashcards.
            if(_flashcards == null || _flashcards.size() == 0) {
                _fragmentTarget.get().showNoSelectedFlashcardsAlert();
            } else {
                _fragmentTarget.get().showAddWordsController(new WeakReference<>(this));
            }
        }
    }



   /**
    * Returns the list from the last completed opening, or null if no opening has completed.
    */
   @Override
    public  List<Flashcard> getAllFlashcards() { return _flashcards; }

    public void uncheckCheckbox(boolean skip) {

        (_target.get()).uncheckHTMLCheckboxes(skip);

    }

}
