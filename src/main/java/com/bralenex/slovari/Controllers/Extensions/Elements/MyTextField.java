/*
 * Single-line TextView without font padding, for labels that layout code measures. Width comes
 * from DynamicText, and height is one line height.
 */
package com.bralenex.slovari.Controllers.Extensions.Elements;

import android.content.Context;
import android.widget.TextView;

import com.bralenex.slovari.Controllers.Extensions.DynamicText;

public class MyTextField extends TextView implements DynamicInterfaceView {
    public MyTextField(Context context) {
        super(context);
        this.setIncludeFontPadding(false);
        this.setSingleLine(true);
    }

    public int getRealWidth() {
        return DynamicText.getDynamicWidthOfTextView2(this);
    }

    public int getRealWidthOfText(String text) {
        return DynamicText.getDynamicWidthOfText2(this, text);
    }

    /**
     * One line height, since the field never wraps.
     */
    public int getRealHeight() {
        return this.getLineHeight();
    }
}
