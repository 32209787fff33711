/*
 * Combines CenterTextView's centred, shrink-to-fit text with a background-less MyButton stretched
 * over the whole cell on top of it. Listeners set on this view go to that button, so it handles
 * the input. Height is fixed at 44dp, and any padding call throws.
 */
package com.bralenex.slovari.Controllers.Results.Views.NavigationBar.MyToolbarTextButton2;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyButton;

public class MyToolbarTextButton2 extends CenterTextView {

    public MyButton _myButton;

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Every call fails, so callers must not set padding on these views.
        throw new RuntimeException("Не требуется установка padding'а для этих вьюшек!!!!!");
    }

    public void setTextColor(int color) {
        _titleTextView.setTextColor(color);
    }

    public void setTextWithDefaultFontSize(String wordText) {
        // Re-applies the stored base size with force, so a value saved by setTextSize takes effect
        // here.
        updateTextAndFontSize(wordText, _USER_DEFAULT_FONT_SIZE);
    }

    public void setTextSize(int _USER_DEFAULT_FONT_SIZE) {

        // Only stores the base size. Nothing is redrawn until setTextWithDefaultFontSize or
        // another font update runs.
        this._USER_DEFAULT_FONT_SIZE = _USER_DEFAULT_FONT_SIZE;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        _myButton.setOnTouchListener(l);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        _myButton.setOnClickListener(l);
    }

    public MyToolbarTextButton2(Context context) {
        super(context);

        _myButton = new MyButton(context);
        addView(_myButton);

        _myButton.setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's text-height measuring, so the stored width is updated only through
        // onSizeChanged.
        setMeasuredDimension(widthMeasureSpec, DynamicInterface.pxFromDp(44, getContext()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutCell(changed, l, t, r, b, true, true);
    }

    @Override
    protected void layoutCell(boolean changed, int l, int t, int r, int b, boolean layoutTitle, boolean layoutSymbolView) {
        super.layoutCell(changed, l, t, r, b, layoutTitle, layoutSymbolView);
        // After the text is placed, the button is stretched over the full cell.
        _myButton.layout(0, 0, r - l, b - t);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
