/*
 * Adds a title after the back button. The title starts one title padding to the right of the
 * button, is as wide as its measured text and is as tall as the toolbar. It reads the button's
 * right edge, so the parent onLayout must place the button first.
 */
package com.bralenex.slovari.Controllers.Extensions.MyToolbar;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components.MyToolbarTitle;
import com.bralenex.slovari.Design.AppDesignGeometry;

public class MyToolbarWithBackButtonAndTitle extends MyToolbarWithBackButton {
    public MyToolbarWithBackButtonAndTitle(Context context) {
        super(context);

        titleTextView = new MyToolbarTitle(context);
        addView(titleTextView);
    }

    public MyToolbarTitle titleTextView;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        titleTextView.layout(
                backButton.getRight() + AppDesignGeometry.PADDING_HORIZONTAL_OF_TOOLBAR_TITLE(getContext()),
                0,
                backButton.getRight() + getWidthOfTitle(titleTextView) + AppDesignGeometry.PADDING_HORIZONTAL_OF_TOOLBAR_TITLE(getContext()),
                b - t
                );

        // Recomputed on every layout so the text stays vertically centred if the toolbar height
        // changes.
        titleTextView.setPadding(0, getSmartPaddingTopOfView(t, b, titleTextView), 0, 0);//temp
    }
}
