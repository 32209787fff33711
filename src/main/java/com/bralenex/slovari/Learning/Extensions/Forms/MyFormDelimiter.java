/*
 * Draws a full-width separator view, half a dp tall, filled with MyForm's shared delimiter colour
 * so it matches the form's other styling.
 */
package com.bralenex.slovari.Learning.Extensions.Forms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;

public class MyFormDelimiter extends View {
    public MyFormDelimiter(Context context)
    {
        super(context);

        // Half a dp, rounded up by Math.ceil before the int cast.
        int delimiter_height = (int)Math.ceil(DynamicInterface.pxFromDp(0.5f, context));
        // The width follows the parent, while the height is a fixed pixel count, because a plain
        // View has no content to size itself by.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, delimiter_height));
        setBackgroundColor(MyForm.MYFORM_DELIMITER_COLOR);

    }
}
