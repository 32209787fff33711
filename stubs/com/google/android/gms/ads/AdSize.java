// Stand-in for Google Mobile Ads (not the real SDK): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

/**
 * The size of a banner in dp.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int widthDp;
    private final int heightDp;

    public AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int getWidthInPixels(Context context) {
        return toPixels(widthDp, context);
    }

    public int getHeightInPixels(Context context) {
        return toPixels(heightDp, context);
    }

    private static int toPixels(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
