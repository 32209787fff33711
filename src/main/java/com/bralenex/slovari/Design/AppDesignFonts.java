/*
 * Gives font sizes in sp. The article size and the word-and-translation size both read one user
 * size from the default SharedPreferences; every other size is a fixed constant, and the Context
 * argument goes unused. increaseFontSize and decreaseFontSize read the stored size, move it by 2,
 * clamp it and write it back.
 */
package com.bralenex.slovari.Design;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

/**
 * Font sizes in sp. The article and the word lists follow one size that the user sets with the
 * "Aa" menu; it is stored in the default preferences.
 */
public class AppDesignFonts {

    /**
     * Used as the stored size until the user first changes it; the cast gives 17.
     */
    public static final float DEFAULT_FONT_SIZE = 17f;

    private static final String USER_FONT_SIZE = "userFontSize";
    private static final int MIN_FONT_SIZE = 11;
    private static final int MAX_FONT_SIZE = 35;
    private static final int FONT_SIZE_STEP = 2;

    private static int USER_FONT_SIZE(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(USER_FONT_SIZE, (int) DEFAULT_FONT_SIZE);
    }

    private static void setUserFontSize(Context context, int size) {
        // Clamps to the range 11 to 35. For example, 35 + 2 = 37 is stored as 35, and 11 − 2 = 9
        // is stored as 11.
        size = Math.max(MIN_FONT_SIZE, Math.min(MAX_FONT_SIZE, size));
        // commit blocks until the write finishes.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(USER_FONT_SIZE, size).commit();
    }

    /**
     * Starting from the default, the size goes from 17 to 19.
     */
    public static void increaseFontSize(Context context) {
        setUserFontSize(context, USER_FONT_SIZE(context) + FONT_SIZE_STEP);
    }

    public static void decreaseFontSize(Context context) {
        setUserFontSize(context, USER_FONT_SIZE(context) - FONT_SIZE_STEP);
    }

    /**
     * Shares the one stored size with FONT_SIZE_OF_WORD_AND_TRANSLATION, so a single change moves
     * both.
     */
    public static int FONT_SIZE_OF_WEBVIEW(Context context) {
        return USER_FONT_SIZE(context);
    }

    public static int FONT_SIZE_OF_WORD_AND_TRANSLATION(Context context) {
        return USER_FONT_SIZE(context);
    }

    public static int FONT_SIZE_OF_SEARCH_FIELD(Context context) {
        return 17;
    }

    public static int FONT_SIZE_OF_CELL_HEADERS(Context context) {
        return 13;
    }

    public static int FONT_SIZE_OF_SIMPLE_CELL_HEADERS(Context context) {
        return 13;
    }

    public static int FONT_SIZE_OF_GROUPED_CELL_HEADERS(Context context) {
        return 13;
    }

    public static int MY_TOOLBAR_FONT_SIZE_OF_TEXT_BUTTONS(Context context) {
        return 17;
    }

    public static int MY_TOOLBAR_FONT_SIZE_OF_LEARN_BUTTON(Context context) {
        return 17;
    }

    public static int FONT_SIZE_OF_BOTTOM_TOOLBAR_BUTTON(Context context) {
        return 17;
    }

    public static int FONT_SIZE_OF_FORM_HEADER(Context context) {
        return 13;
    }

    public static int FONT_SIZE_OF_SWITCH_LABEL(Context context) {
        return 17;
    }

    public static int FONT_SIZE_OF_COMBINE_LABEL(Context context) {
        return 17;
    }

    public static int APP_PAD_TITLE_FONT_SIZE(Context context) {
        return 20;
    }

    /**
     * Builds a new Typeface from the asset on every call; nothing is cached.
     */
    public static Typeface APP_PAD_TITLE_FONT(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
    }
}
