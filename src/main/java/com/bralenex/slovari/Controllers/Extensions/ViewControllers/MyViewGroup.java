/*
 * Base view group that places no children itself and leaves layout to subclasses. It can hold a
 * preset frame from setLayoutValues, which overrides the width it measures.
 */
package com.bralenex.slovari.Controllers.Extensions.ViewControllers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class MyViewGroup extends ViewGroup {

    /**
     * All four edges start at -1, which means no frame has been stored yet.
     */
    int lastLeft = -1;
    int lastTop = -1;
    int lastRight = -1;
    int lastBottom = -1;

    public MyViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        //Должен быть определен в сабклассах
        System.out.println("onLayout НЕ РЕАЛИЗОВАН!!!");
    }

    public void setLayoutValues(int l, int t, int r, int b) {
        lastLeft = l;
        lastTop = t;
        lastRight = r;
        lastBottom = b;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With a stored frame, the width becomes right minus left (20 and 300 give 280), for every
        // child and for this group.
        if (lastRight != -1) {
            widthMeasureSpec = lastRight - lastLeft;
        }

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

    }

}
