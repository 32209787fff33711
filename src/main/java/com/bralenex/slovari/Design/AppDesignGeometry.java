/*
 * Computes layout sizes for the main screen, search table, navigation bar, toolbar, table cells
 * and training button. Most methods pass one fixed number to DynamicInterface.pxFromDp with the
 * Context and return the result. The methods that take screenMode and currentSize first pick the
 * number by level and orientation, then convert it once. Only Configuration.ORIENTATION_PORTRAIT
 * is tested, so every other orientation value takes the non-portrait branch. The table margins and
 * the title bar height reuse other methods here, so changing one of those methods also changes the
 * values that reuse it.
 */
package com.bralenex.slovari.Design;

import android.content.Context;
import android.content.res.Configuration;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;

public class AppDesignGeometry {

    //------------------
    // The Main Screen
    //------------------
    public static final int SIZE_OF_SEARCH_FIELD_ROUNDED_CORNERS = 4;

    public static int MARGIN_LEFT_OF_SEARCH_FIELD(Context context) {
        return DynamicInterface.pxFromDp(8, context);
    }
    /**
     * Levels 3 to 7 get 8 in any orientation. Levels 1 and 2, and any other value, get 8 only in
     * portrait and 3 otherwise, so level 2 in landscape returns pxFromDp(3).
     */
    public static int MARGIN_VERTICAL_OF_SEARCH_FIELD(Context context, int screenMode, int currentSize) {
        if (currentSize == 7 ||
            currentSize == 6 ||
            currentSize == 5 ||
            currentSize == 4 ||
            currentSize == 3 ||
            screenMode == Configuration.ORIENTATION_PORTRAIT) {

            return DynamicInterface.pxFromDp(8, context);
        }
        return DynamicInterface.pxFromDp(3, context);
    }
    public static int PADDING_HORIZONTAL_OF_SEARCH_FIELD(Context context) {
        return DynamicInterface.pxFromDp(11, context);
    }



    //------------------
    //Right Button
    //------------------
    public static int WIDTH_OF_RIGHT_MENU_BUTTON(Context context) {
        return DynamicInterface.pxFromDp(44, context);
    }
    public static int MARGIN_RIGHT_OF_RIGHT_MENU_BUTTON(Context context) {
        return DynamicInterface.pxFromDp(10, context);
    }



    //------------------
    // Search Table
    //------------------
    public static float  SEARCH_TABLE_MARGIN_MIDDLE_MULTIPLIER = 0.05f;

    /**
     * Starts at 11, which level 1 and any value outside 2..7 keep. Each higher level adds one:
     * level 2 gives 12 and level 7 gives 17. The ifs exclude each other, so at most one overwrites
     * rv.
     */
    public static int MARGIN_LEFT_OF_TABLE(Context context, int size) {
        int rv = DynamicInterface.pxFromDp(11, context);
        if (size == 2) {
            rv = DynamicInterface.pxFromDp(12, context);
        }
        if (size == 3) {
            rv = DynamicInterface.pxFromDp(13, context);
        }
        if (size == 4) {
            rv = DynamicInterface.pxFromDp(14, context);
        }
        if (size == 5) {
            rv = DynamicInterface.pxFromDp(15, context);
        }
        if (size == 6) {
            rv = DynamicInterface.pxFromDp(16, context);
        }
        if (size == 7) {
            rv = DynamicInterface.pxFromDp(17, context);
        }
        return rv;
    }
    /**
     * Returns the left margin, so both side margins are equal at every level.
     */
    public static int MARGIN_RIGHT_OF_TABLE(Context context, int size) {
        return AppDesignGeometry.MARGIN_LEFT_OF_TABLE(context, size);
    }

    //------------------
    // Navigation Bar
    //------------------
    public static int HEIGHT_OF_NAVIGATION_BAR(Context context, int screenMode, int currentSize) {
        // The initial 42 is never returned, because every path through the switch assigns rv.
        int rv = 42;
        switch (currentSize) {
            // The default label shares the level 1 branch, so values such as 0, 8 or negatives get
            // 48 in portrait and 42 otherwise.
            default :
            case 1 :
                if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
                    rv = 48;
                } else {
                    rv = 42;
                }
                break;
            case 2 :
                if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
                    rv = 48;
                } else {
                    rv = 42;
                }
                break;
            case 3 :
                if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
                    rv = 52;
                } else {
                    rv = 48;
                }
                break;
            case 4 :
                if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
                    rv = 52;
                } else {
                    rv = 48;
                }
                break;
            // Levels 5 to 7 get 56 in both orientations, since both branches assign the same
            // number.
            case 5 :
            case 6 :
            case 7 :
                if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
                    rv = 56;
                } else {
                    rv = 56;
                }
                break;
        }

        // The switch works in the units pxFromDp expects, and the conversion happens only here.
        return DynamicInterface.pxFromDp(rv, context);
    }
    public static int HEIGHT_OF_NAVIGATION_TITLE_BAR(Context context, int screenMode, int currentSize) {
        // Levels 1 and 2 get no title bar. Any other value copies the navigation bar height, so
        // level 3 in portrait gives pxFromDp(52), and level 0 or 8 gets the level 1 height through
        // that method's default.
        if (currentSize == 1 || currentSize == 2) {
            return 0;
        } else {
            return AppDesignGeometry.HEIGHT_OF_NAVIGATION_BAR(context, screenMode, currentSize);
        }
    }

    public static int HEIGHT_OF_NAVIGATION_SHADOW(Context context) {
        return DynamicInterface.pxFromDp(1, context);
    }

    public static int PADDING_HORIZONTAL_OF_TOOLBAR_BUTTONS(Context context) {
        return DynamicInterface.pxFromDp(12, context);
    }
    public static int PADDING_HORIZONTAL_OF_TOOLBAR_TITLE(Context context) {
        return DynamicInterface.pxFromDp(4, context);
    }

    public static int MY_TOOLBAR_WIDTH_OF_IMAGE_BUTTON(Context context) {
        return DynamicInterface.pxFromDp(56, context);
    }
    
    //------------------
    //Table Cell
    //------------------
    public static int MARGIN_VERTICAL_OF_TABLE_CELL(Context context) {
        return DynamicInterface.pxFromDp(12, context);
    }

    //------------------
    // StartTrainButton
    //------------------
    public static int HEIGHT_OF_START_TRAINING_BUTTON(Context context, int screenMode, int currentSize) {
        // Levels 3 and 4 match the navigation bar, but level 5 gets 54 in portrait or 50
        // otherwise, and levels 6 and 7 get 56. Levels 1 and 2 and any other value reach default,
        // which gives 48 in portrait and 42 otherwise.
        int rv = 42;
        switch (currentSize) {
            case 3 :
                if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
                    rv = 52;
                } else {
                    rv = 48;
                }
                break;
            case 4 :
                if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
                    rv = 52;
                } else {
                    rv = 48;
                }
                break;
            case 5 :
                if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
                    rv = 54;
                } else {
                    rv = 50;
                }
                break;
            case 6 :
            case 7 :
                if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
                    rv = 56;
                } else {
                    rv = 56;
                }
                break;
            default :
                if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
                    rv = 48;
                } else {
                    rv = 42;
                }
                break;
        }

        return DynamicInterface.pxFromDp(rv, context);
    }

}
