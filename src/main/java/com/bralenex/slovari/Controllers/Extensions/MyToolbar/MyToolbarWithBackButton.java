/*
 * Toolbar with a back button at its left edge that gets the standard touch animation. onLayout
 * first runs the parent layout, then gives the button the full toolbar height and the design width
 * for image buttons.
 */
package com.bralenex.slovari.Controllers.Extensions.MyToolbar;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components.MyToolbarBackButton;

public class MyToolbarWithBackButton extends MyToolbar {
    public MyToolbarWithBackButton(Context context) {
        super(context);

        backButton = new MyToolbarBackButton(context);
        addStandartAnimationToButton(backButton);
        addView(backButton);
    }

    public MyToolbarBackButton backButton;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        backButton.layout(
                0,
                0,
                0 + getWidthOfImageButton(backButton, getContext()),
                b - t
                );
    }
}
