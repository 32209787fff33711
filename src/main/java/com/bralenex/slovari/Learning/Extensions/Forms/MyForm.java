/*
 * Provides a white, vertically scrolling container for form screens, along with the spacing and
 * colour values that every form widget in this package reads. Rows are added to linearLayout
 * rather than to the form itself. The values are static and not final, so a change affects only
 * views built after it.
 */
package com.bralenex.slovari.Learning.Extensions.Forms;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class MyForm extends ScrollView
{
    /**
     * The single direct child of the ScrollView, stacked vertically; callers add their rows here
     * because a ScrollView hosts just one child.
     */
    public LinearLayout linearLayout;
    /**
     * Padding values are in dp, and each widget converts them when it is built.
     */
    public static int MYFORM_PADDING_LEFT = 25;
    public static int MYFORM_PADDING_RIGHT = 25;
    public static int MYFORM_SWITCH_PADDING_TOP = 15;
    public static int MYFORM_SWITCH_PADDING_BOTTOM = 15;
    public static int MYFORM_TEXTEDIT_PADDING_TOP = 10;
    public static int MYFORM_TEXTEDIT_PADDING_BOTTOM = 10;
    public static int MYFORM_HEADER_PADDING_TOP = 5;
    public static int MYFORM_HEADER_PADDING_BOTTOM = 5;

    public static int MYFORM_HEADER_BG_COLOR = Color.rgb(222, 222 ,222);
    public static int MYFORM_DELIMITER_COLOR = Color.rgb(210, 210, 210);
    /**
     * Black at alpha 90 of 255, so hint text shows as a translucent grey.
     */
    public static int MYFORM_TEXTEDIT_HINT_COLOR = Color.argb(90, 0, 0, 0);

    public MyForm(Context context)
    {
        super(context);

        setBackgroundColor(Color.WHITE);

        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(linearLayout);
    }
}
