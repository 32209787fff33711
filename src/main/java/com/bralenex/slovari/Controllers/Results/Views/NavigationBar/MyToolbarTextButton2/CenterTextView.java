/*
 * Shows multi-line, centred text whose font shrinks to fit the available height. onMeasure runs
 * layoutCell with a 9999-pixel bound, so no shrinking happens, to find the text's height in
 * _dynamicHeight. It then reports the larger of 50dp and that height. onLayout runs layoutCell
 * again with the real bounds: it resets the font, shrinks it while the text is too tall, then
 * centres the text field. Font size flows from newFontSize (set by setCellValues or
 * updateTextAndFontSize) through setDynamicFonts, which applies it plus 2sp.
 */
package com.bralenex.slovari.Controllers.Results.Views.NavigationBar.MyToolbarTextButton2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.util.TypedValue;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.DynamicText;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyTextField;
import com.bralenex.slovari.Controllers.Extensions.MyRect.MyRect;
import com.bralenex.slovari.Controllers.Extensions.MySize.MySize;
import com.bralenex.slovari.Controllers.Extensions.ViewControllers.MyViewGroup;

public class CenterTextView extends MyViewGroup {

    private double MARGIN_LEFT_AND_RIGHT = 0;
    private double MARGIN_TOP_AND_BOTTOM = 0;
    public MyTextField _titleTextView;
    protected String _wordText;
    protected int _heightOfCell;
    /**
     * Base font size in sp last applied by setDynamicFonts. The title uses this value plus 2.
     */
    protected int _USER_DEFAULT_FONT_SIZE;
    protected int _FONT_SIZE_OF_TITLE;
    /**
     * Last known width, from onMeasure or onSizeChanged. While it is 0, measuring falls back to a
     * single line height.
     */
    protected int static_widthOfTheFragment;
    /**
     * Written by layoutCell and read by the following onMeasure step.
     */
    private int _dynamicHeight;
    /**
     * Pending base font size. It takes effect only when setDynamicFonts runs.
     */
    private int newFontSize;

    public CenterTextView(Context context) {
        super(context);
        _titleTextView = new MyTextField(context);
        _titleTextView.setTextColor(Color.BLACK);
        // newFontSize is still 0 here, so the title starts at 2sp until a real size is supplied.
        setDynamicFonts(getContext(), true);
        addView(_titleTextView);
    }

    public void setMyTextPadding(double leftAndRight, double topAndBottom) {
        MARGIN_LEFT_AND_RIGHT = leftAndRight;
        MARGIN_TOP_AND_BOTTOM = topAndBottom;
    }

    public void setDynamicFonts(Context context, boolean force) {

        // Unless forced, the font is only re-applied when the pending size differs from the
        // current one.
        if (force || _USER_DEFAULT_FONT_SIZE != newFontSize)
        {
            _USER_DEFAULT_FONT_SIZE = newFontSize;
            int difference = 2;
            // e.g. a base size of 16 gives an 18sp title.
            _FONT_SIZE_OF_TITLE = _USER_DEFAULT_FONT_SIZE + difference;
            _titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_TITLE);

            _titleTextView.setMaxLines(999);
            _titleTextView.setSingleLine(false);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                _titleTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            }
        }
    }

    public void setCellValues(String word, boolean boldedFont, int newFontSize) {
        _wordText = word;
        this.newFontSize = newFontSize;
        setDynamicFonts(getContext(), false);

        if (boldedFont) {
            // The asset font is loaded again on every call with boldedFont set.
            Typeface bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
            _titleTextView.setTypeface(bold);
        } else {
            _titleTextView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The last positive width of widthMeasureSpec is kept and used for the measuring pass
        // below.
        if (MeasureSpec.getSize(widthMeasureSpec) > 0) {
            static_widthOfTheFragment = MeasureSpec.getSize(widthMeasureSpec);
        }

        int filedHeight = _titleTextView.getLineHeight();

        if (static_widthOfTheFragment != 0) {
            System.out.println("CenterTextView onLayout");
            // The huge bottom keeps the shrink loop from running, and layoutTitle false skips
            // placing the child, so only _dynamicHeight is computed.
            layoutCell(false, 0, 0, static_widthOfTheFragment, 9999, false, false);
            _heightOfCell = Math.max(filedHeight, _dynamicHeight);
        } else {
            _heightOfCell = filedHeight;
        }

        // Устанавливаем высоту, которая будет возвращена при вызове функции getMeasuredHeight().
        setMeasuredDimension(widthMeasureSpec, Math.max(DynamicInterface.pxFromDp(50, getContext()), _heightOfCell));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        static_widthOfTheFragment = w;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutCell(changed, l, t, r, b, true, true);
    }

    protected void layoutCell(boolean changed, int l, int t, int r, int b, boolean layoutTitle, boolean layoutSymbolView) {

        // Restores the full size, since an earlier layout may have left the font shrunk.
        _titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_TITLE);
        _titleTextView.setText(_wordText);

        double totalWidth = r - l;
        double maxWidth = totalWidth - MARGIN_LEFT_AND_RIGHT * 2;
        MySize dynamicSize = DynamicText.getDynamicWidthAndHeightOfTextView(_titleTextView, (int)Math.ceil(maxWidth), Layout.Alignment.ALIGN_NORMAL);

        int availableTotalHeight = b - t ;
        int availableTextViewHeight = availableTotalHeight - (int)MARGIN_TOP_AND_BOTTOM * 2;

        // Shrink the font until the text fits the available height
        int index = 0;
        // The loop runs at most _FONT_SIZE_OF_TITLE - 8 times, and index 0 re-applies the
        // unchanged size. For an 18sp title the last size tried is 18 - 9 = 9sp.
        while (dynamicSize.height > availableTextViewHeight && index < _FONT_SIZE_OF_TITLE - 8)
        {
            _titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_TITLE - index);
            dynamicSize = DynamicText.getDynamicWidthAndHeightOfTextView(_titleTextView, (int)Math.ceil(maxWidth), Layout.Alignment.ALIGN_NORMAL);

            index++;
        }

        // Measures again so the size matches the font finally set, even when the loop did not run.
        dynamicSize = DynamicText.getDynamicWidthAndHeightOfTextView(_titleTextView, (int)Math.ceil(maxWidth), Layout.Alignment.ALIGN_NORMAL);
        _dynamicHeight = (int)Math.ceil(dynamicSize.height);

        // Centres the text horizontally, e.g. a 300-pixel width and 120-pixel text give x = 90.
        MyRect frame = new MyRect((int)(totalWidth * 0.5 - dynamicSize.width * 0.5), 0, dynamicSize.width, dynamicSize.height);
        MyRect frame2 = new MyRect(frame.x, frame.y, frame.width, frame.height);

        if (layoutTitle) {
            // Centres vertically, e.g. a 132-pixel height and 60-pixel text give 36.
            double newY = availableTotalHeight * 0.5 - ((frame2.getBottom() - frame2.y) * 0.5);

            int left = frame2.x;
            int top = (int)Math.ceil(newY);
            int right = frame2.getRight();
            int bottom = (int)Math.ceil(newY + frame2.height);

            // When the text is taller than the cell, the top goes negative. It is moved down to 0,
            // so the text overflows at the bottom instead of the top.
            if (top < 0) {
                int overflow = -top;
                top += overflow;
                bottom += overflow;
            }

            _titleTextView.layout(left, top, right, bottom);
        }
    }

    /**
     * Does not request a new layout. The stored text is also what layoutCell sets on the next
     * layout.
     */
    public void updateText(String newText) {
        _wordText = newText;
        _titleTextView.setText(newText);

        _titleTextView.invalidate();
        invalidate();
    }

    public void updateTextAndFontSize(String newText, int newFontSize) {
        this.newFontSize = newFontSize;
        // Forced, so the new size is applied even if it equals the current one.
        setDynamicFonts(getContext(), true);
        updateText(newText);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
