/*
 * A ViewGroup that hosts two NavigationController panes and switches between a split view and a
 * single pane according to its measured width. onMeasure calls createLayoutValues, which attaches
 * or detaches the panes and the separator and stores each pane's frame through setLayoutValues,
 * keeping the separator's frame in its own fields. onLayout then applies those stored frames to
 * the attached children, so it relies on a measure pass having run first. showDetails and
 * hideDetails swap the single pane in collapsed mode using animation resources the caller
 * supplies, and status records which children are attached.
 */
package com.bralenex.slovari.Controllers.Extensions.ViewControllers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;

/**
 * Shows master and detail side by side, with a 1 dp separator, when wider than IS_TABLET_DP
 * dp. Otherwise it shows one pane at a time. The status value decides which children are attached.
 */
public class MasterDetailViewController extends ViewGroup {
    static int IS_TABLET_DP = 700;
    /**
     * The single pane kept when the width falls to the threshold or below; the other pane is
     * removed. Only SHOW_MASTER (1) and SHOW_DETAIL (2) cause a pane to be removed.
     */
    public int defaultStatusAfterCollapsing = MATER_DETAIL_STATUS_SHOW_DETAIL;
    private static int MATER_DETAIL_STATUS_SHOW_MASTER = 1;
    private static int MATER_DETAIL_STATUS_SHOW_DETAIL = 2;
    private static int MATER_DETAIL_STATUS_SHOW_MASTER_AND_DETAIL = 3;
    /**
     * Starts at SHOW_MASTER to match the constructor, which attaches only the master pane.
     */
    private int status = MATER_DETAIL_STATUS_SHOW_MASTER;
    NavigationController masterNavigationController;
    NavigationController detailNavigationController;
    View separatorView;
    /**
     * Separator frame in pixels, written only in the split branch of createLayoutValues; after a
     * collapse it keeps its last values.
     */
    int separatorLeft,separatorTop,separatorRight,separatorBottom;

    public MasterDetailViewController(Context context, NavigationController masterViewController, NavigationController detailViewController) {
        super(context);
        this.masterNavigationController = masterViewController;
        addView(masterViewController);
        separatorView = new View(context);
        separatorView.setBackgroundColor(Color.LTGRAY);
        this.detailNavigationController = detailViewController;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        if(status == MATER_DETAIL_STATUS_SHOW_MASTER_AND_DETAIL || status == MATER_DETAIL_STATUS_SHOW_MASTER) {
            // The lastLeft to lastBottom fields hold the frame that setLayoutValues stored during
            // measuring.
            masterNavigationController.layout(masterNavigationController.lastLeft,masterNavigationController.lastTop,masterNavigationController.lastRight,masterNavigationController.lastBottom);
        }
        separatorView.layout(separatorLeft,separatorTop,separatorRight,separatorBottom);
        if(status == MATER_DETAIL_STATUS_SHOW_MASTER_AND_DETAIL || status == MATER_DETAIL_STATUS_SHOW_DETAIL) {
            detailNavigationController.layout(detailNavigationController.lastLeft,detailNavigationController.lastTop,detailNavigationController.lastRight,detailNavigationController.lastBottom);
        }

    }

    private void createLayoutValues(int width, int height) {
        // Splits only above the threshold: if pxFromDp turns 700 dp into 1400 px, a width of 1600
        // px splits and a width of 1400 px does not.
        if (width > DynamicInterface.pxFromDp(IS_TABLET_DP,getContext())) {
            // Children are added only on the change from a single-pane status. The getParent
            // checks stop an attached pane from being added a second time, which addView rejects.
            // The separator is added unconditionally because every collapse removes it.
            if(status != MATER_DETAIL_STATUS_SHOW_MASTER_AND_DETAIL) {
                if(status == MATER_DETAIL_STATUS_SHOW_DETAIL) {
                    if(masterNavigationController.getParent() == null) {
                        addView(masterNavigationController);
                    }
                }
                addView(separatorView);
                if(status == MATER_DETAIL_STATUS_SHOW_MASTER) {
                    if(detailNavigationController.getParent() == null) {
                        addView(detailNavigationController);
                    }
                }
                status = MATER_DETAIL_STATUS_SHOW_MASTER_AND_DETAIL;
            }

            // The master takes 40% of the width: at 1600 px and 2 px per dp, the master spans 0 to
            // 640, the separator 640 to 642 and the detail 642 to 1600.
            int leftWidth = (int) (width*0.4f);

            masterNavigationController.setLayoutValues(0,0,leftWidth,height);

            separatorLeft = leftWidth;
            separatorTop = 0;
            separatorRight = leftWidth+DynamicInterface.pxFromDp(1,getContext());
            separatorBottom = height;

            detailNavigationController.setLayoutValues(separatorRight,0,width,height);
        }
        else {
            // The collapse runs once, on leaving split mode; later narrow passes only resize the
            // visible pane.
            if(status == MATER_DETAIL_STATUS_SHOW_MASTER_AND_DETAIL) {
                status = defaultStatusAfterCollapsing;
                if(defaultStatusAfterCollapsing == MATER_DETAIL_STATUS_SHOW_MASTER) {
                    removeView(detailNavigationController);
                }
                else if(defaultStatusAfterCollapsing == MATER_DETAIL_STATUS_SHOW_DETAIL) {
                    removeView(masterNavigationController);
                }
                removeView(separatorView);
            }
            // Only the attached pane gets the full frame; the detached pane keeps whatever frame
            // it had before.
            if(status == MATER_DETAIL_STATUS_SHOW_MASTER) {
                masterNavigationController.setLayoutValues(0,0,width,height);
            }
            else if(status == MATER_DETAIL_STATUS_SHOW_DETAIL) {
                detailNavigationController.setLayoutValues(0,0,width,height);
            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Frames and attached children are set before the loop, so getChildCount includes any pane
        // that was just added.
        createLayoutValues(widthSize, heightSize);

        int countChild = getChildCount();
        for (int i=0;i<countChild;i++) {
            // Each child receives the parent's full measure specs, not the width of its own pane.
            getChildAt(i).measure(widthMeasureSpec,heightMeasureSpec);
        }
        setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);

    }


    /**
     * Acts only in collapsed master mode; in split mode, or when the details are already shown, it
     * returns without any change. The master stays attached beneath the detail, and both
     * animations start at once.
     */
    public void showDetails(int animationInAnimationId,int animationOutAnimationId) {
        if(status != MATER_DETAIL_STATUS_SHOW_MASTER) {
            return;
        }
        status = MATER_DETAIL_STATUS_SHOW_DETAIL;
        if(detailNavigationController.getParent() == null) {
            addView(detailNavigationController);
        }
        else {
            // An attached detail is moved to the top of the drawing order so it covers the master.
            detailNavigationController.bringToFront();
        }

        Animation animationInAnimation = AnimationUtils.loadAnimation(getContext(),animationInAnimationId);
        animationInAnimation.setStartOffset(0);
        animationInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        detailNavigationController.startAnimation(animationInAnimation);

        Animation animationOutAnimation = AnimationUtils.loadAnimation(getContext(),animationOutAnimationId);
        animationOutAnimation.setStartOffset(0);
        animationOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        masterNavigationController.startAnimation(animationOutAnimation);
    }

    /**
     * Acts only in collapsed detail mode; the master is added again if the collapse detached it.
     */
    public void hideDetails(int animationInAnimationId,int animationOutAnimationId) {
        if(status != MATER_DETAIL_STATUS_SHOW_DETAIL) {
            return;
        }
        status = MATER_DETAIL_STATUS_SHOW_MASTER;
        if(masterNavigationController.getParent() == null) {
            addView(masterNavigationController);
        }

        Animation animationInAnimation = AnimationUtils.loadAnimation(getContext(),animationInAnimationId);
        animationInAnimation.setStartOffset(0);
        animationInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        detailNavigationController.startAnimation(animationInAnimation);

        // The detail leaves the group right after its animation is started, while the master stays
        // attached.
        removeView(detailNavigationController);

        Animation animationOutAnimation = AnimationUtils.loadAnimation(getContext(),animationOutAnimationId);
        animationOutAnimation.setStartOffset(0);
        animationOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        masterNavigationController.startAnimation(animationOutAnimation);
    }

    /**
     * True in both single-pane statuses; false only when split.
     */
    public boolean isCollapsed() {
        if(status != MATER_DETAIL_STATUS_SHOW_MASTER_AND_DETAIL) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Returning false lets children show their pressed state without the delay used inside
        // scrolling containers.
        return false;
    }
}
