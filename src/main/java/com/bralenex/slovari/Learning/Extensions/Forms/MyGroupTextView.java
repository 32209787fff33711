/*
 * Creates a full-width label row for grouping form items. Its text size comes from AppDesignFonts
 * and its colour from the navigation-bar button colour.
 */
package com.bralenex.slovari.Learning.Extensions.Forms;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignFonts;

public class MyGroupTextView extends TextView
{
    public MyGroupTextView(Context context)
    {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // It reuses the switch's vertical padding, so the label row is as tall as a MyFormSwitch
        // row set in the same text.
        setPadding(DynamicInterface.pxFromDp(MyForm.MYFORM_PADDING_LEFT, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_SWITCH_PADDING_TOP, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_PADDING_RIGHT, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_SWITCH_PADDING_BOTTOM, getContext()));

        setTextSize(TypedValue.COMPLEX_UNIT_SP, AppDesignFonts.FONT_SIZE_OF_COMBINE_LABEL(context));
        setTextColor(AppDesignColors.COLOR_OF_NAVIGATION_BAR_TEXT_BUTTONS);

    }
}
