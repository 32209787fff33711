/*
 * Single-line EditText without font padding, with a fading horizontal edge for text too long to
 * fit. Width comes from DynamicText and height is one line height.
 */
package com.bralenex.slovari.Controllers.Extensions.Elements;

import android.content.Context;
import android.widget.EditText;

import com.bralenex.slovari.Controllers.Extensions.DynamicText;

public class MyEditText extends EditText implements DynamicInterfaceView {
    public MyEditText(Context context) {
        super(context);
        this.setSingleLine(true);
        this.setIncludeFontPadding(false);
        this.setHorizontalFadingEdgeEnabled(true);
    }

    public int getRealWidth() {
        return DynamicText.getDynamicWidthOfTextView2(this);
    }

    public int getRealWidthOfText(String text) {
        return DynamicText.getDynamicWidthOfText2(this, text);
    }

    /**
     * One line height, which fits the single-line setting.
     */
    public int getRealHeight() {
        return this.getLineHeight();
    }
}
