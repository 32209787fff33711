/*
 * Static helpers that build packed ARGB ints: a fully saturated, full-brightness color at a random
 * hue, and an opaque gray.
 */
package com.bralenex.slovari.Controllers.Extensions;

import android.graphics.Color;

import java.util.Random;

public class ColorGenerator {

    static public int generateRandomColor(int alphaComponent) {
        return Color.HSVToColor(alphaComponent, new float[]{360*new Random().nextFloat(), 1.0f, 1.0f});
    }

    static public int colorWithWhite(double white) {
        // The cast truncates, so white 0.5 gives 127, not 128.
        int rgbComponent = (int) (255 * white);
        return Color.rgb(rgbComponent, rgbComponent, rgbComponent);
    }
}
