/*
 * Runs the learning self-check only when the static IS_TESTING flag is true; otherwise
 * unitTestLearning does nothing.
 */
package com.bralenex.slovari.Learning.Tests;

import android.content.Context;

public class LearningUnitTests {

    public static boolean IS_TESTING = false;

    public static void unitTestLearning(Context context) {
        if (IS_TESTING) {
            runTesting(context);
        }
    }

    private static void runTesting(Context context) {
        System.out.println("Yul2a");
    }

}
