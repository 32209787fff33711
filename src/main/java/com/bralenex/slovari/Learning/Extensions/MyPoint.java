package com.bralenex.slovari.Learning.Extensions;

/**
 * A point in pixels, as the progress bars are drawn from.
 */
public class MyPoint {
    public float x;
    public float y;

    public MyPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
