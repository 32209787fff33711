/*
 * Size queries that single-line text views answer for layout code.
 */
package com.bralenex.slovari.Controllers.Extensions.Elements;

public interface DynamicInterfaceView {
    int getRealWidth();
    int getRealWidthOfText(String text);
    int getRealHeight();
}
