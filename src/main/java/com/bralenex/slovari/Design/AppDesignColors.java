/*
 * Colour constants as packed ints from Color.rgb, always fully opaque. For example, rgb(247, 247,
 * 247) gives 0xFFF7F7F7. The fields are static but not final, so any code can reassign one at
 * runtime and change it for every later reader.
 */
package com.bralenex.slovari.Design;

import android.graphics.Color;

/**
 * The colours of the app's screens.
 */
public class AppDesignColors {

    // Navigation bars
    public static int COLOR_OF_SEARCH_NAVIGATION_BAR_BACKGROUND = Color.rgb(247, 247, 247);
    /**
     * Holds the same value as the search bar background, but it is a separate field, so the two
     * can differ.
     */
    public static int COLOR_OF_RESULTS_NAVIGATION_BAR_BACKGROUND = Color.rgb(247, 247, 247);
    public static int API16_COLOR_OF_NAVIGATION_SHADOW = Color.rgb(200, 200, 204);
    /**
     * Holds the same blue as COLOR_OF_BLUE_TEXT_BUTTONS below.
     */
    public static int COLOR_OF_NAVIGATION_BAR_TEXT_BUTTONS = Color.rgb(0, 122, 255);
    /**
     * Holds the same green as COLOR_OF_LEARNING.
     */
    public static int COLOR_OF_GREEN_NAVIGATION_BAR_TEXT_BUTTONS = Color.rgb(52, 168, 83);
    public static int COLOR_OF_BLUE_TEXT_BUTTONS = Color.rgb(0, 122, 255);

    // Title bar of large screens
    public static int APP_PAD_TITLE_BGCOLOR = Color.rgb(63, 81, 181);
    /**
     * A darker shade than APP_PAD_TITLE_BGCOLOR.
     */
    public static int APP_PAD_TITLE_LINE_BGCOLOR = Color.rgb(48, 63, 159);
    public static int APP_PAD_TITLE_COLOR = Color.WHITE;

    // Search
    public static int COLOR_OF_SEARCH_HINT = Color.rgb(142, 142, 147);
    /**
     * Holds the same grey as COLOR_OF_WORD_RESULTS_SUBTITLE and COLOR_OF_FORM_TRANSCRIPTION_FIELD.
     */
    public static int COLOR_OF_SEARCH_RESULTS_TRANSLATION = Color.rgb(110, 110, 115);
    public static int COLOR_OF_SEARCH_RESULTS_SEPARATOR = Color.rgb(224, 224, 224);

    // Tables
    public static int COLOR_OF_CELL_SELECTION = Color.rgb(217, 217, 217);
    public static int COLOR_OF_STANDARD_SEPARATOR = Color.rgb(224, 224, 224);
    /**
     * Holds the same value as COLOR_OF_STANDARD_TABLE_HEADERS.
     */
    public static int COLOR_OF_TABLE_HEADERS = Color.rgb(109, 109, 114);
    public static int COLOR_OF_STANDARD_TABLE_HEADERS = Color.rgb(109, 109, 114);
    /**
     * Holds the same value as COLOR_OF_GROUPPED_HEADER_BACKGROUND.
     */
    public static int COLOR_OF_SIMPLE_HEADER_BACKGROUND = Color.rgb(239, 239, 244);
    public static int COLOR_OF_GROUPPED_HEADER_BACKGROUND = Color.rgb(239, 239, 244);
    public static int COLOR_OF_WORD_RESULTS_SUBTITLE = Color.rgb(110, 110, 115);
    public static int COLOR_OF_LEARNING = Color.rgb(52, 168, 83);

    // Forms
    public static int COLOR_OF_FORM_TEXT_FIELD = Color.BLACK;
    public static int COLOR_OF_FORM_TRANSCRIPTION_FIELD = Color.rgb(110, 110, 115);
}
