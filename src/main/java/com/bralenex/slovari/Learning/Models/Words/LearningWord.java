/*
 * Holds one vocabulary item with its learning status and answer counters, and turns those counters
 * into percentages for the forward, backward and repeat stages. Each progress method reads a
 * required answer count from LearningSettings, divides the matching counter by it and caps the
 * result at 100. Once the status has moved past the stage in question, the method returns 100
 * directly.
 */
package com.bralenex.slovari.Learning.Models.Words;

import com.bralenex.slovari.Learning.Models.LearningDictionary;
import com.bralenex.slovari.Learning.Models.LearningSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LearningWord {

    public String word;
    public String translate;
    public String transcription;
    public String audio;
    public String example;
    public int status;
    public int repeatCount;
    public int groupId;
    public int wordId;
    public int groupItemOrder;
    public int supergroupItemOrder;
    public int itemOrder;
    public int showCount;
    public int showBackwardCount;
    public boolean demonstrated;
    public boolean showErrors;
    public boolean repeatErrors;
    public boolean isBold;
    public boolean backErrors;
    public WeakReference<LearningDictionary> dictionary;
    public boolean isUserWrong;

    public boolean needRepeat;
    public boolean needLearnTranslation;
    public boolean needLearnBackTranslation;
    public ArrayList<String> dublicateBackTranslations;
    public ArrayList<String> dublicateDirectTranslations;
    public ArrayList<String> dublicateWordsIds;
    public ArrayList<String> dublicateExamples;

    /**
     * Statuses rise from 0 to 3 along the learning path, and learningBackwardProgress compares
     * them with <=, so the values must stay in this ascending order.
     */
    public static int WORD_STATUS_UNKNOWN = 0;
    public static int WORD_STATUS_BACKWARD_UNKNOWN = 1;
    public static int WORD_STATUS_REPEATING = 2;
    public static int WORD_STATUS_LEARNED = 3;

    /**
     * Example: showCount 3 with 5 answers needed gives 60, while showCount 7 gives 140, which is
     * capped to 100. Any status other than WORD_STATUS_UNKNOWN counts as complete.
     */
    public int learningProgress() {
        if (status == WORD_STATUS_UNKNOWN) {
            int need = LearningSettings.translateAnswersNeed();
            int result = (int)(100.0 * showCount / need);

            return result > 100 ? 100 : result;
        } else {
            return 100;
        }
    }

    public int learningBackwardProgress() {
        if (!LearningSettings.isBackwardLearningEnabled()) {
            return learningProgress();
        }

        // Status 0 or 1 means backward answers are still being counted, and statuses 2 and 3
        // report full progress.
        if (status <= WORD_STATUS_BACKWARD_UNKNOWN) {
            int need = LearningSettings.backwardAnswersNeed();
            int result = (int)(100.0 * showBackwardCount / need);

            return result > 100 ? 100 : result;
        } else {
            return 100;
        }
    }

    public int repeatProgress() {
        if (status != WORD_STATUS_LEARNED) {
            // Because need is a float, the division is done in floating point and the cast
            // truncates toward zero.
            float need = LearningSettings.repeatAnswersNeed();
            int result = (int)(100.0 * repeatCount / need);

            return result > 100 ? 100 : result;
        } else {
            return 100;
        }
    }
}
