/*
 * Text button for the toolbar with a transparent background and a text size in scaled pixels,
 * taken from the app's font settings for the given context.
 */
package com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.bralenex.slovari.Controllers.Extensions.Elements.MyButton;
import com.bralenex.slovari.Design.AppDesignFonts;

public class MyToolbarTextButton extends MyButton {

    public MyToolbarTextButton(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, AppDesignFonts.MY_TOOLBAR_FONT_SIZE_OF_TEXT_BUTTONS(context));
    }
}
