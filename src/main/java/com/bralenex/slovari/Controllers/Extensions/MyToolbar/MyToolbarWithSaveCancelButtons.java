/*
 * Toolbar with a cancel text button at the left edge and a save text button at the right edge,
 * each given the toolbar's standard press animation and its own text colour; onLayout places both
 * after the base layout and sets each one's top padding from getSmartPaddingTopOfView.
 */
package com.bralenex.slovari.Controllers.Extensions.MyToolbar;

import android.content.Context;

import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components.MyToolbarTextButton;

public class MyToolbarWithSaveCancelButtons extends MyToolbar {

    public MyToolbarTextButton cancelButton;
    public MyToolbarTextButton saveButton;

    public MyToolbarWithSaveCancelButtons(Context context) {
        super(context);
        cancelButton = new MyToolbarTextButton(context);
        cancelButton.setTextColor(AppDesignColors.COLOR_OF_NAVIGATION_BAR_TEXT_BUTTONS);
        addStandartAnimationToButton(cancelButton);
        addView(cancelButton);
        saveButton = new MyToolbarTextButton(context);
        saveButton.setTextColor(AppDesignColors.COLOR_OF_GREEN_NAVIGATION_BAR_TEXT_BUTTONS);
        addStandartAnimationToButton(saveButton);
        addView(saveButton);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right-left;
        // A 10 px inset from the right edge that matches the 10 px left offset of cancelButton:
        // with a width of 400 the save button ends at x 390.
        width-=10;
        int height = bottom-top;

        cancelButton.layout(10,0,10+getWidthOfButton(cancelButton),height);
        cancelButton.setPadding(0,getSmartPaddingTopOfView(0,height,cancelButton),0,0);
        saveButton.layout(width-getWidthOfButton(saveButton),0,width,height);
        saveButton.setPadding(0,getSmartPaddingTopOfView(0,height,saveButton),0,0);
    }
}
