/*
 * TextView without font padding whose height for a given maximum width and alignment is measured
 * by DynamicText, so wrapped text can be laid out.
 */
package com.bralenex.slovari.Controllers.Extensions.Elements;

import android.content.Context;
import android.text.Layout;
import android.widget.TextView;

import com.bralenex.slovari.Controllers.Extensions.DynamicText;

public class MyMultilineTextView extends TextView {



    public MyMultilineTextView(Context context) {
        super(context);
        this.setIncludeFontPadding(false);
    }

    public int getRealHeightForMaxWidth(int width, Layout.Alignment alignment) {
        return DynamicText.getDynamicHeightOfTextView(this, width, alignment);
    }
}
