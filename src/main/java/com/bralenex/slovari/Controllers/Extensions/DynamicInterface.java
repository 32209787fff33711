/*
 * Converts between density-independent, scaled and physical pixels using the context's display
 * metrics, and estimates the physical screen diagonal in inches. The diagonal is measured once
 * from the default display and kept in a static field shared by all callers.
 */
package com.bralenex.slovari.Controllers.Extensions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

public class DynamicInterface {

    public static int pxFromDp(int dp, Context context) {
        // applyDimension multiplies dp by the density and the int cast truncates, so 3 dp at
        // density 1.5 gives 4.5, then 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float pxFromDp(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int pxFromSp(int sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int dpFromPx(int px, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 5 px at density 2 gives 2.5 + 0.5, then
        // 3 dp.
        return (int) (px / density + 0.5f);
    }


    /**
     * -1 marks the value as not yet measured; after the first call, later calls return the cached
     * value whatever context they pass.
     */
    private static double screenDiagonal = -1;

    public static double getDisplayDiagonal(Context context) {

        if (screenDiagonal == -1) {

            // The context must be an Activity, or this cast fails.
            Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                // On API 17 and later, real metrics give the full display size without subtracting
                // system decorations, unlike getMetrics.
                display.getRealMetrics(displayMetrics);
            }
            else {

                display.getMetrics(displayMetrics);
            }
            // Averages the horizontal physical dpi with the density bucket, so xdpi 400 and
            // densityDpi 480 give 440.
            float displayRealDpi = (displayMetrics.xdpi + displayMetrics.densityDpi) / 2;

            float screenWidthInInches = displayMetrics.widthPixels / displayRealDpi;
            float screenHeightInInches = displayMetrics.heightPixels / displayRealDpi;

            // Pythagoras on the inch sizes: 1080 by 1920 px at 440 dpi is about 2.45 by 4.36
            // inches, a diagonal near 5.0.
            screenDiagonal = Math.sqrt(screenWidthInInches*screenWidthInInches + screenHeightInInches*screenHeightInInches);

            System.out.println("widthPixels = " + displayMetrics.widthPixels);
            System.out.println("heightPixels = " + displayMetrics.heightPixels);
            System.out.println("displayMetrics.xdpi = " + displayMetrics.xdpi);
            System.out.println("############## 10px in DIP = " + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));

            System.out.println("##############displayMetrics.density = " + displayMetrics.density);
            System.out.println("##############displayMetrics.densityDpi = " + displayMetrics.densityDpi);
            System.out.println("##############displayMetrics.scaledDensity = " + displayMetrics.scaledDensity);


            System.out.println("realDPI = " + displayRealDpi);
            System.out.println("screenWidthInInches = " + screenWidthInInches);
            System.out.println("screenHeightInInches = " + screenHeightInInches);
            System.out.println("screenDiagonal = " + screenDiagonal);
        }

        return screenDiagonal;
    }
}
