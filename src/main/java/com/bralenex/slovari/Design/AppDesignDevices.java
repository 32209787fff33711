package com.bralenex.slovari.Design;

import android.content.Context;

/**
 * The kind of screen, as AppDesignGeometry's tables take it: 1 a phone, 3 a small tablet
 * (smallest width 600dp), 5 a large tablet (smallest width 720dp).
 */
public class AppDesignDevices {

    public static int GET_SCREEN_TYPE(Context context) {
        int smallestWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
        if (smallestWidthDp >= 720) {
            return 5;
        }
        if (smallestWidthDp >= 600) {
            return 3;
        }
        return 1;
    }
}
