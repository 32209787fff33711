/*
 * Builds a borderless text input that fills its parent's width, wraps text across lines and shows
 * at least four lines. It takes its padding and hint colour from MyForm's shared static values, so
 * it lines up with the other form rows.
 */
package com.bralenex.slovari.Learning.Extensions.Forms;

import android.content.Context;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Design.AppDesignColors;

public class MyExamplesTextField extends EditText
{
    public MyExamplesTextField(Context context) {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setSingleLine(false);
        setMinLines(4);

        setTextColor(AppDesignColors.COLOR_OF_FORM_TEXT_FIELD);
        // The multi-line flag lets Enter insert line breaks, and suggestions are switched off.
        setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // With no background the field draws no underline, so the padding below sets all of its
        // spacing.
        setBackground(null);
        // Each dp value is passed through DynamicInterface.pxFromDp with this view's context
        // before it is applied.
        setPadding(DynamicInterface.pxFromDp(MyForm.MYFORM_PADDING_LEFT, getContext()),
                        DynamicInterface.pxFromDp(MyForm.MYFORM_TEXTEDIT_PADDING_TOP, getContext()),
                        DynamicInterface.pxFromDp(MyForm.MYFORM_PADDING_RIGHT, getContext()),
                        DynamicInterface.pxFromDp(MyForm.MYFORM_TEXTEDIT_PADDING_BOTTOM, getContext()));
        setHintTextColor(MyForm.MYFORM_TEXTEDIT_HINT_COLOR);
    }
}
