/*
 * Image button base for toolbar items. Only the code-only constructor clears the background to
 * transparent. The XML constructors pass their attributes through and keep whatever background the
 * style gives.
 */
package com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MyToolbarImageButton extends ImageButton {


    public MyToolbarImageButton(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public MyToolbarImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToolbarImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
