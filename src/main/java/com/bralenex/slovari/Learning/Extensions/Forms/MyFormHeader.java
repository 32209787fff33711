/*
 * Creates a full-width section title for a form. It has MyForm's header background colour, the
 * Roboto Medium font loaded from the app's assets, and a text size in sp taken from
 * AppDesignFonts.
 */
package com.bralenex.slovari.Learning.Extensions.Forms;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Design.AppDesignFonts;

public class MyFormHeader extends TextView
{
    public MyFormHeader(Context context)
    {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(MyForm.MYFORM_HEADER_BG_COLOR);
        // Left and right padding match the other form rows, while the header uses its own smaller
        // top and bottom values (5 dp, against 10 for text fields and 15 for switches).
        setPadding(DynamicInterface.pxFromDp(MyForm.MYFORM_PADDING_LEFT, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_HEADER_PADDING_TOP, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_PADDING_RIGHT, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_HEADER_PADDING_BOTTOM, getContext()));

        Typeface titleFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        setTypeface(titleFont);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, AppDesignFonts.FONT_SIZE_OF_FORM_HEADER(context));

    }
}
