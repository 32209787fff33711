/*
 * Fixed learning settings. orderWordsBy always returns OrderWordsBySorting, so getWordsWithParams
 * sorts words by their stored itemOrder, and each answer target is a constant.
 */
package com.bralenex.slovari.Learning.Models;

public class LearningSettings {
    public static int OrderWordsBySorting = 0;
    public static int OrderWordsByAbc = 1;
    public static int OrderWordsByTranslationAbc = 2;

    public static int orderWordsBy() {
        return OrderWordsBySorting;
    }

    public static int backwardAnswersNeed() {
        return 10;
    }

    public static boolean isBackwardLearningEnabled() {
        return true;
    }

    public static float repeatAnswersNeed() {
        return 30;
    }

    public static int translateAnswersNeed() {
        return 10;
    }
}
