/*
 * Creates a full-width Switch row that shares MyForm's horizontal padding. Its vertical padding is
 * the switch-specific 15 dp, and its label size in sp comes from AppDesignFonts.
 */
package com.bralenex.slovari.Learning.Extensions.Forms;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Switch;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Design.AppDesignFonts;

public class MyFormSwitch extends Switch
{
    public MyFormSwitch(Context context) {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(DynamicInterface.pxFromDp(MyForm.MYFORM_PADDING_LEFT, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_SWITCH_PADDING_TOP, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_PADDING_RIGHT, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_SWITCH_PADDING_BOTTOM, getContext()));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, AppDesignFonts.FONT_SIZE_OF_SWITCH_LABEL(context));
    }
}
