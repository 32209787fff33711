/*
 * A navigation bar with a back button and a title, kept at a fixed 44dp height. It leaves child
 * layout to its superclass and overrides size changes to do nothing.
 */
package com.bralenex.slovari.Controllers.Favorites.Views.NavigationBar;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.MyToolbarWithBackButtonAndTitle;

public class FavoritesToolbar extends MyToolbarWithBackButtonAndTitle {

    public FavoritesToolbar(Context c) {
        super(c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //contentHeight = 44dp
        int contentHeight = DynamicInterface.pxFromDp(44, getContext());
        // The height spec is ignored, so the bar is 44dp tall whatever height the parent offers;
        // the width is the incoming spec value passed straight through.
        this.setMeasuredDimension(widthMeasureSpec, contentHeight);
    }

    /**
     * This override is empty and does not call super, so no superclass size-change work runs for
     * this bar.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
