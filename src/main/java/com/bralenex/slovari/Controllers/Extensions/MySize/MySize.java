/*
 * Mutable pair of public integer width and height, set by the constructor.
 */
package com.bralenex.slovari.Controllers.Extensions.MySize;

public class MySize {
    public int width;
    public int height;

    public MySize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
