/*
 * Builds a fixed-height toolbar with a centred title and a text button placed near its left edge.
 * The constructor creates both subviews and exposes them as public fields, so an owning view can
 * set the title text and attach a click listener. Measuring forces a 44 dp height. Layout gives
 * both children the full toolbar height, centres the title by its computed width and puts the
 * button 5 dp from the left.
 */
package com.bralenex.slovari.myimport.Controllers.Toolbar;

import android.content.Context;
import android.graphics.Color;

import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.Controllers.Results.Views.NavigationBar.MyToolbarTextButton2.MyToolbarTextButton2;
import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components.MyToolbarTitle;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.MyToolbar;

public class ImportTopToolbar extends MyToolbar
{
    // MARK: - Subviews

    public MyToolbarTitle       titleTextView;
    public MyToolbarTextButton2 menuButton;

    // MARK: - Constructors

    public ImportTopToolbar(Context context)
    {
        super(context);

        setBackgroundColor(Color.RED);

        titleTextView = new MyToolbarTitle(context);
        addView(titleTextView);

        // -----------------------------------------------------------------------------------------
        // Menu button
        menuButton = new MyToolbarTextButton2(context);
        addStandartAnimationToButton(menuButton);
        menuButton.updateTextAndFontSize("Готово",
                AppDesignFonts.FONT_SIZE_OF_BOTTOM_TOOLBAR_BUTTON(context));
        menuButton.setTextColor(AppDesignColors.COLOR_OF_NAVIGATION_BAR_TEXT_BUTTONS);
        addView(menuButton);
    }

    // MARK:- Drawing

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Do nothing
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // -----------------------------------------------------------------------------------------
        // Always use fixed preferred height
        int newHeight = DynamicInterface.pxFromDp(44,
                getContext());
        // The height ignores heightMeasureSpec, so a parent's height constraint does not change
        // the measured result.
        setMeasuredDimension(widthMeasureSpec,
                newHeight);
    }

    @Override
    protected void onLayout(boolean isLayoutChanged, int left, int top, int right, int bottom)
    {
        // -----------------------------------------------------------------------------------------
        // Frames
        super.onLayout(isLayoutChanged,
                left,
                top,
                right,
                bottom);
        // Children are laid out in this view's own coordinates, so only the height is needed here,
        // not the top offset.
        int heightOfContent = bottom - top;

        // -----------------------------------------------------------------------------------------
        // Center title horizontally
        double MIDDLE_POINT = (right - left) * 0.5;
        // Title text view
        titleTextView.layout((int) (MIDDLE_POINT - getWidthOfTitle(titleTextView) * 0.5),
                0,
                (int) (MIDDLE_POINT + getWidthOfTitle(titleTextView) * 0.5),
                heightOfContent);
        // Top padding is set after the frame and is computed from this view's top and bottom,
        // which moves the title text vertically inside its full-height frame.
        titleTextView.setPadding(0,
                getSmartPaddingTopOfView(top, bottom, titleTextView),
                0,
                0);

        // -----------------------------------------------------------------------------------------
        // Menu button
        int distanceBetweenLeftCorner = DynamicInterface.pxFromDp(5,
                getContext());
        // The button's right edge is its left margin plus its computed width, so the button grows
        // rightward from the fixed margin.
        menuButton.layout(distanceBetweenLeftCorner,
                0,
                distanceBetweenLeftCorner + getWidthOfButton(menuButton),
                heightOfContent);
    }
}
