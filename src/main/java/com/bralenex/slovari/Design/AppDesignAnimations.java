/*
 * Supplies fixed visual values for the toolbar and cell animations: a background radius, two
 * near-transparent black colours, start and end durations, and a text-button padding derived from
 * that radius.
 */
package com.bralenex.slovari.Design;

import android.content.Context;
import android.graphics.Color;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;

public class AppDesignAnimations {

    public static int MY_TOOLBAR_ANIMATION_BG_RADIUS(Context context) {
        return DynamicInterface.pxFromDp(40, context);
    }
    public static int MY_TOOLBAR_ANIMATION_BG_COLOR(Context context) {
        return Color.argb(15, 0, 0, 0);
    }
    public static int MY_TOOLBAR_ANIMATION_BG_COLOR2(Context context) {
        return Color.argb(10, 0, 0, 0);
    }
    public static int MY_TOOLBAR_ANIMATION_DURATION_START() {
        return 300;
    }
    public static int MY_TOOLBAR_ANIMATION_DURATION_END() {
        return 350;
    }

    //------------------
    // Cell Selection
    //------------------
    public static int CELL_DESELECTION_DURATION = 400;

    public static int MAX_ANIMATION_PADDING_OF_TEXT_BUTTONS(Context context) {
        // Half the radius, with the fraction dropped by the int cast: a radius of 105 gives 52.5,
        // which becomes 52.
        return (int) (AppDesignAnimations.MY_TOOLBAR_ANIMATION_BG_RADIUS(context) * 0.5);
    }
}
