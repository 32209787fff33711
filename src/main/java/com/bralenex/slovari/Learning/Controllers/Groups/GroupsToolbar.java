/*
 * Navigation toolbar with a back button and title, plus an add button pinned to its right edge.
 * Its height is fixed at 44 dp whatever its parent asks for.
 */
package com.bralenex.slovari.Learning.Controllers.Groups;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components.MyToolbarImageButton;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.MyToolbarWithBackButtonAndTitle;
import com.bralenex.slovari.R;

public class GroupsToolbar extends MyToolbarWithBackButtonAndTitle {

    public  MyToolbarImageButton addButton;

    public GroupsToolbar(Context context) {
        super(context);

        addButton = new MyToolbarImageButton(context);
        // The standard press animation is set up before the icon and addView, so the button is
        // ready once it becomes a child.
        addStandartAnimationToButton(addButton);
        addButton.setImageResource(R.mipmap.add_icon);

        addView(addButton);
    }

    /**
     * The empty body means the superclass's size-change handling never runs for this toolbar.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The add button's width comes from getWidthOfImageButton, and the button ends at the
        // right edge with the toolbar's full height.
        addButton.layout(right - getWidthOfImageButton(addButton, getContext()), top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: on a density of 2.0, 44 dp gives 88 px.
        int myHeight = DynamicInterface.pxFromDp(44, getContext());
        setMeasuredDimension(widthMeasureSpec, myHeight);
    }
}
