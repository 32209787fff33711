/*
 * Container that stacks ViewController children on top of each other and gives each visible one
 * the whole area of the group. Measuring comes from the parent class.
 */
package com.bralenex.slovari.Controllers.Extensions.ViewControllers;

import android.content.Context;

public class NavigationController extends MyViewGroup {

    public NavigationController(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child must be a ViewController, or this cast throws a ClassCastException.
            ViewController child = (ViewController) getChildAt(i);
            if (child.getVisibility() == VISIBLE) { //Не занимаем место для невидимых view
                // Coordinates are relative to this group, so edges 10 and 490 give the child a
                // span from 0 to 480.
                child.layout(0, 0, r - l, b - t);
            }
        }

    }

    public void pushViewController (ViewController viewController, int animation) {
        
    }

    public void dismissViewController (ViewController viewController, int animation) {

    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }


}
