/*
 * Toolbar container that gives its buttons touch feedback of growing and fading circles, and gives
 * subclasses helpers for placing buttons and titles. Two hidden children are added first, so they
 * are drawn beneath any children added later. One is a full-size plain view revealed as a circle
 * on API 21 and up; the other is a view that draws a circle and fades in and out.
 * addStandartAnimationToButton centres both circles on a button when it is pressed and fades the
 * drawn circle out on release.
 */
package com.bralenex.slovari.Controllers.Extensions.MyToolbar;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.bralenex.slovari.Controllers.Extensions.DynamicText;
import com.bralenex.slovari.Controllers.Extensions.Elements.DynamicInterfaceView;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyButton;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyTextField;
import com.bralenex.slovari.Controllers.Results.Views.NavigationBar.MyToolbarTextButton2.MyToolbarTextButton2;
import com.bralenex.slovari.Design.AppDesignAnimations;
import com.bralenex.slovari.Design.AppDesignGeometry;

import java.lang.ref.WeakReference;

public class MyToolbar extends ViewGroup {
    public MyToolbar(Context context) {
        super(context);

        animatedCircleView = new View(context);
        animatedCircleView.setBackgroundColor(AppDesignAnimations.MY_TOOLBAR_ANIMATION_BG_COLOR(context));
        animatedCircleView.setVisibility(View.INVISIBLE);
        addView(animatedCircleView);
        animatedCircleView2 = new MyToolbarAnimationBgView(context);
        animatedCircleView2.setVisibility(View.INVISIBLE);
        addView(animatedCircleView2);
    }

    /**
     * Laid out to cover the whole toolbar; the circular reveal clips it to a circle around the
     * pressed button.
     */
    protected View animatedCircleView;
    protected MyToolbarAnimationBgView animatedCircleView2;
    /**
     * Shared by every button given the touch listener, so a new press cancels whatever the
     * previous press started.
     */
    Animator animator;
    AlphaAnimation alphaAnimation1;
    AlphaAnimation alphaAnimation2;

    int shadowHeight;
    View shadowView;

    public void addStandartAnimationToButton(final View button) {
        WeakReference<MyToolbar> weakThis = new WeakReference<MyToolbar>(this);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int startDuration = AppDesignAnimations.MY_TOOLBAR_ANIMATION_DURATION_START();
                    // Earlier fades are cancelled so that a quick second press restarts the
                    // feedback.
                    if(alphaAnimation1 != null)
                        alphaAnimation1.cancel();
                    if(alphaAnimation2 != null)
                        alphaAnimation2.cancel();

                    // Centre of the button in its parent's coordinates, which are the toolbar's
                    // when the button is its child; a button spanning 100 to 200 across and 0 to
                    // 56 down gives 150, 28.
                    int xPos = (v.getLeft() + v.getRight()) / 2;
                    int yPos = (v.getTop() + v.getBottom()) / 2;
                    int xRadius;
                    // Image buttons get a fixed design radius. Other buttons get half their width
                    // plus the animation padding minus the button padding: a 120-pixel button with
                    // those two values at 10 and 16 gives 60 + 10 - 16 = 54.
                    if(ImageButton.class.isAssignableFrom(button.getClass())) {
                        xRadius = AppDesignAnimations.MY_TOOLBAR_ANIMATION_BG_RADIUS(getContext());
                    } else {
                        xRadius = (button.getWidth() / 2)
                                + AppDesignAnimations.MAX_ANIMATION_PADDING_OF_TEXT_BUTTONS(getContext())
                                - AppDesignGeometry.PADDING_HORIZONTAL_OF_TOOLBAR_BUTTONS(getContext());
                    }
                    // onDraw reads this radius, so it is set before the view is shown.
                    animatedCircleView2.radius = xRadius;

                    // Below API 21 the reveal is skipped, and only the fading drawn circle gives
                    // feedback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if(animator != null)
                            animator.cancel();
                        // The reveal grows from radius 0 to xRadius around the button centre. The
                        // listener shows the view at start and hides it again on end or cancel.
                        animator = ViewAnimationUtils.createCircularReveal(animatedCircleView, xPos, yPos, 0, xRadius);
                        animator.setDuration(startDuration);
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                animatedCircleView.setVisibility(VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animatedCircleView.setVisibility(INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                animatedCircleView.setVisibility(INVISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animator.setInterpolator(new FastOutSlowInInterpolator());
                        animator.start();
                    }
                    // The drawn view becomes a square of side twice the radius around the centre.
                    // A centre of 150, 28 with radius 40 gives bounds 110, -12 to 190, 68, and
                    // onDraw fills that square with a circle.
                    animatedCircleView2.setLeft(xPos - xRadius);
                    animatedCircleView2.setTop(yPos - xRadius);
                    animatedCircleView2.setRight(xPos + xRadius);
                    animatedCircleView2.setBottom(yPos + xRadius);
                    animatedCircleView2.setVisibility(VISIBLE);

                    alphaAnimation1 = new AlphaAnimation(0f, 1f);
                    alphaAnimation1.setDuration(startDuration);
                    alphaAnimation1.setInterpolator(new FastOutSlowInInterpolator());
                    animatedCircleView2.startAnimation(alphaAnimation1);
                    // TODO: onAnimationEnd set invisible
                }
                // The fade-out waits startDuration after the release, then runs for endDuration,
                // and hides the circle view when it ends.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    int startDuration = AppDesignAnimations.MY_TOOLBAR_ANIMATION_DURATION_START();
                    int endDuration = AppDesignAnimations.MY_TOOLBAR_ANIMATION_DURATION_END();
                    alphaAnimation2 = new AlphaAnimation(1f, 0f);
                    alphaAnimation2.setStartOffset(startDuration);
                    alphaAnimation2.setDuration(endDuration);
                    alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            animatedCircleView2.setVisibility(INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    animatedCircleView2.startAnimation(alphaAnimation2);
                }
                // если вернуть true, сработает только нажатие на сами TextView (их стандартное поведение)
                // а все остальные нажатия не будут учтены!
                return false;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Any relayout hides the drawn circle, because its bounds were set by hand in the touch
        // listener and not through layout.
        if (animatedCircleView2.getVisibility() == VISIBLE) {
            animatedCircleView2.setVisibility(INVISIBLE);
        }

        int width = r - l;
        int height = b - t;
        animatedCircleView.layout(
                0,
                0,
                width,
                height
                );

        // The strip is half the shadow height, rounded, at the bottom edge: a height of 56 and a
        // shadowHeight of 5 give a top of (int)(56 - 2.5 + 0.5) = 54, so the strip is 2 pixels
        // tall.
        if(shadowView != null)
            shadowView.layout(0, (int)(height - shadowHeight/2f + 0.5f), width, height);
    }


    /**
     * On API 21 and up the height becomes the elevation and the color is unused. Below that, a
     * strip of the color is added as the newest child, so it draws over children added earlier.
     */
    public void enableShadow(Context context, int height, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(height);
        } else {
            shadowView = new View(context);
            shadowView.setBackgroundColor(color);
            shadowHeight = height;
            addView(shadowView);
        }
    }

    /**
     * Returns the same design width for every image button; the button argument is not read.
     */
    public int getWidthOfImageButton(ImageButton button, Context context) {
        return AppDesignGeometry.MY_TOOLBAR_WIDTH_OF_IMAGE_BUTTON(context);
    }

    /**
     * Measured text width plus the toolbar button padding on both sides.
     */
    public int getWidthOfButton(MyButton button) {
        int padding = AppDesignGeometry.PADDING_HORIZONTAL_OF_TOOLBAR_BUTTONS(getContext());
        return DynamicText.getDynamicWidthOfTextView2(button) + 2 * padding;
    }

    public int getWidthOfButton(MyToolbarTextButton2 button) {
        return button._titleTextView.getRealWidth() + 2 * AppDesignGeometry.PADDING_HORIZONTAL_OF_TOOLBAR_BUTTONS(getContext());
    }

    public int getWidthOfTitle(MyTextField title) {
        return DynamicText.getDynamicWidthOfTextView2(title);
    }

    /**
     * Top padding that centres the view between top and bottom using integer halves: top 0, bottom
     * 56 and a view 20 high give 28 - 10 = 18.
     */
    public int getSmartPaddingTopOfView(int top, int bottom, DynamicInterfaceView view) {
        int height = view.getRealHeight(); //костыль
        return ((bottom - top) / 2) - (height / 2);
    }

    /**
     * Returning false makes children show their pressed state at once, instead of after the tap
     * delay used inside scrolling containers.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
