/*
 * Button without all-caps, padding or font padding, so its measured size tracks its text alone.
 * Width queries go to DynamicText, and height is a single line height.
 */
package com.bralenex.slovari.Controllers.Extensions.Elements;

import android.content.Context;
import android.widget.Button;

import com.bralenex.slovari.Controllers.Extensions.DynamicText;

public class MyButton extends Button implements DynamicInterfaceView{
    public MyButton(Context context) {
        super(context);
        this.setAllCaps(false);
        this.setPadding(0, 0, 0, 0);
        this.setIncludeFontPadding(false);
    }

    public int getRealWidth() {
        return DynamicText.getDynamicWidthOfTextView2(this);
    }

    public int getRealWidthOfText(String text) {
        return DynamicText.getDynamicWidthOfText2(this, text);
    }

    /**
     * One line height, matching a single-line label.
     */
    public int getRealHeight() {
        return this.getLineHeight();
    }
}
