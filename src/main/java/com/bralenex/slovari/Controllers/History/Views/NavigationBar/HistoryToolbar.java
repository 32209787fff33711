/*
 * Builds a navigation bar that adds a right-aligned "ОЧИСТИТЬ" text button to the
 * back-button-and-title bar from its superclass. The constructor creates, colours and animates the
 * button before adding it. onMeasure fixes the bar's height. onLayout lets the superclass place
 * its own buttons first, then puts this button against the right edge.
 */
package com.bralenex.slovari.Controllers.History.Views.NavigationBar;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components.MyToolbarTextButton;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.MyToolbarWithBackButtonAndTitle;
import com.bralenex.slovari.Design.AppDesignColors;

public class HistoryToolbar extends MyToolbarWithBackButtonAndTitle {

    /**
     *  Properties
     */
    public MyToolbarTextButton clearHistoryButton;

    /**
     *  Initialization
     */
    public HistoryToolbar(Context ctxt){
        super(ctxt);

        clearHistoryButton = new MyToolbarTextButton(ctxt);
        clearHistoryButton.setText("ОЧИСТИТЬ");
        clearHistoryButton.setTextColor(AppDesignColors.COLOR_OF_NAVIGATION_BAR_TEXT_BUTTONS);
        addStandartAnimationToButton(clearHistoryButton);
        addView(clearHistoryButton);
    }

    /**
     *  Measuring
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always 44 dp converted to pixels, whatever heightMeasureSpec asks for;
        // super.onMeasure is not called.
        setMeasuredDimension(widthMeasureSpec,DynamicInterface.pxFromDp(44, getContext()));
    }

    /**
     * Overridden without calling super, so the superclass's size-change handling does not run for
     * this toolbar.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Do nothing
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b); //<-- layout buttons of super class

        int rightButtonWidth = getWidthOfButton(clearHistoryButton);
        // Right-aligned: spans its own width back from the right edge and the full height, in
        // this toolbar's own coordinates.
        clearHistoryButton.layout(r-l-rightButtonWidth,0,r-l,b-t);
        // The top padding is recomputed on every layout pass from this toolbar's top and bottom,
        // so it follows any change in the bar's position or height.
        clearHistoryButton.setPadding(0,getSmartPaddingTopOfView(t,b,clearHistoryButton),0,0);
    }
}
