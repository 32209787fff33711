package com.bralenex.slovari.Controllers.Extensions.MyRect;

/**
 * A frame: the left top corner and the size, in pixels.
 */
public class MyRect {
    public int x;
    public int y;
    public int width;
    public int height;

    public MyRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }
}
