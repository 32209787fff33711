/*
 * Builds a borderless, single-line text input that fills the parent's width. It uses its own text
 * colour from AppDesignColors and asks the keyboard for a Next action. Padding and hint colour
 * come from MyForm, as for the other form text fields.
 */
package com.bralenex.slovari.Learning.Extensions.Forms;

import android.content.Context;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Design.AppDesignColors;

public class MyTranscriptionTextField extends EditText {

    public MyTranscriptionTextField(Context context) {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Single-line mode keeps the entry on one line, so the Next key moves focus instead of
        // adding a line break.
        setSingleLine(true);

        setTextColor(AppDesignColors.COLOR_OF_FORM_TRANSCRIPTION_FIELD);
        setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setImeOptions(EditorInfo.IME_ACTION_NEXT);
        setBackground(null);
        setPadding(DynamicInterface.pxFromDp(MyForm.MYFORM_PADDING_LEFT, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_TEXTEDIT_PADDING_TOP, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_PADDING_RIGHT, getContext()),
                DynamicInterface.pxFromDp(MyForm.MYFORM_TEXTEDIT_PADDING_BOTTOM, getContext()));
        setHintTextColor(MyForm.MYFORM_TEXTEDIT_HINT_COLOR);
}
}
