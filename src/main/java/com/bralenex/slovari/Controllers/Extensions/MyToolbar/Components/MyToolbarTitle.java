/*
 * Styles a text field as a toolbar title: black, in the default bold typeface, at the size the
 * toolbar's text buttons use.
 */
package com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.bralenex.slovari.Controllers.Extensions.Elements.MyTextField;
import com.bralenex.slovari.Design.AppDesignFonts;

/**
 * The title of a toolbar, in the toolbar's text size, bold.
 */
public class MyToolbarTitle extends MyTextField {
    public MyToolbarTitle(Context context) {
        super(context);
        setTextColor(Color.BLACK);
        setTypeface(Typeface.DEFAULT_BOLD);
        // The size is given in sp, so it scales with the user's system font size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, AppDesignFonts.MY_TOOLBAR_FONT_SIZE_OF_TEXT_BUTTONS(context));
    }
}
