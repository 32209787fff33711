/*
 * Builds a borderless text input for a form that fills the parent's width. It wraps text across
 * lines, shows at least two lines, and asks the keyboard for a Next action to move focus onward.
 * Padding and hint colour come from MyForm.
 */
package com.bralenex.slovari.Learning.Extensions.Forms;

import android.content.Context;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Design.AppDesignColors;

public class MySlovoTextField extends EditText {

    public MySlovoTextField(Context context) {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setSingleLine(false);
        setMinLines(2);

        setTextColor(AppDesignColors.COLOR_OF_FORM_TEXT_FIELD);
        // Only the no-suggestions flag is set, so the keyboard offers no word suggestions.
        setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // With no background there is no underline, and MyForm's text-field padding sets all the
        // spacing.
        setBackground(null);
        setPadding(DynamicInterface.pxFromDp(MyForm.MYFORM_PADDING_LEFT, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_TEXTEDIT_PADDING_TOP, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_PADDING_RIGHT, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_TEXTEDIT_PADDING_BOTTOM, getContext()));
        setHintTextColor(MyForm.MYFORM_TEXTEDIT_HINT_COLOR);
}
}
