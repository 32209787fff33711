/*
 * A fixed-height navigation bar holding the search field, its icon, a clear button, a paste button
 * and a menu button. There is also an optional title strip. createSubviews must be called before
 * the first layout, because onLayout uses every child it creates. Screen types 2 and 3 get a title
 * strip at the top, with the menu button inside it. On other types the menu button sits to the
 * right of the search field, and the search row starts at the top. The clear and paste buttons
 * share one rectangle at the field's right end. Only their starting visibility is chosen here, so
 * at most one of them shows at first.
 */
package com.bralenex.slovari.Controllers.Search.Views.NavigationBar;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyImageView;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyTextField;
import com.bralenex.slovari.Controllers.Extensions.MyClipboard;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components.MyToolbarImageButton;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.MyToolbar;
import com.bralenex.slovari.DataSources.Search.SearchTextDataSource;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignDevices;
import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.Design.AppDesignGeometry;
import com.bralenex.slovari.R;


public class SearchToolbar extends MyToolbar {

    int screenType;

    public View titleBGView;
    public MyTextField titleTextView;
    public View titleBGLineView;

    public SearchField searchField;
    public MyImageView searchFieldImage;
    public ImageButton pasteTextInSearchFieldImageButton;
    public ImageButton clearTextInSearchFieldImageButton;
    public MyToolbarImageButton menuButton;

    public SearchToolbar(Context context) {
        super(context);

        this.setBackgroundColor(AppDesignColors.COLOR_OF_SEARCH_NAVIGATION_BAR_BACKGROUND);
    }

    public void createSubviews() {
        // Cached here and read again by onLayout, so layout follows the screen type from when the
        // subviews were built.
        screenType = AppDesignDevices.GET_SCREEN_TYPE(getContext());

        // Screen types 2 and 3 get a separate title bar above the search field
        if ((screenType == 3) || (screenType == 2)) {
            titleBGView = new View(getContext());
            titleBGView.setBackgroundColor(AppDesignColors.APP_PAD_TITLE_BGCOLOR);
            this.addView(titleBGView);

            titleBGLineView = new View(getContext());
            titleBGLineView.setBackgroundColor(AppDesignColors.APP_PAD_TITLE_LINE_BGCOLOR);
            this.addView(titleBGLineView);

            titleTextView = new MyTextField(getContext());
            titleTextView.setText("Англо-Русский словарь");
            titleTextView.setTextColor(AppDesignColors.APP_PAD_TITLE_COLOR);
            titleTextView.setTypeface(AppDesignFonts.APP_PAD_TITLE_FONT(getContext()));
            titleTextView.setTextSize(AppDesignFonts.APP_PAD_TITLE_FONT_SIZE(getContext()));
            this.addView(titleTextView);
        }

        searchField = new SearchField(getContext());
        this.addView(searchField);

        searchFieldImage = new MyImageView(getContext());
        searchFieldImage.setImageResource(R.mipmap.search_icon);
        searchFieldImage.setDrawableWidthAndHeight(17, 17, getContext());
        this.addView(searchFieldImage);

        clearTextInSearchFieldImageButton = new ImageButton(getContext());
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectable-item background so both image buttons show the standard
        // touch feedback; the paste button reuses the same resolved resource.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        clearTextInSearchFieldImageButton.setBackgroundResource(outValue.resourceId);
        clearTextInSearchFieldImageButton.setImageResource(R.mipmap.xbutton2);
        // The clear button starts hidden when there is no restored search text, since there would
        // be nothing to clear.
        boolean searchStringLengthIsZero = SearchTextDataSource.getSearchTextDataSource().getLastSearchString().length() == 0;
        if (searchStringLengthIsZero) {
            clearTextInSearchFieldImageButton.setVisibility(View.GONE);
        }
        this.addView(clearTextInSearchFieldImageButton);

        pasteTextInSearchFieldImageButton = new ImageButton(getContext());
        pasteTextInSearchFieldImageButton.setBackgroundResource(outValue.resourceId);
        pasteTextInSearchFieldImageButton.setImageResource(R.mipmap.paste_icon);
        boolean isClipboardEmpty = MyClipboard.isClipboardEmpty(getContext());
        // The paste button starts shown only when the clipboard has content and the field is
        // empty. Because the clear button shows only when the field is not empty, the two never
        // start out visible together.
        if (isClipboardEmpty || !searchStringLengthIsZero) {
            pasteTextInSearchFieldImageButton.setVisibility(View.GONE);
        }
        this.addView(pasteTextInSearchFieldImageButton);

        menuButton = new MyToolbarImageButton(getContext());
        this.addStandartAnimationToButton(menuButton);
        menuButton.setImageResource(R.mipmap.menu_button);
        this.addView(menuButton);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at 44 dp whatever the parent allows.
        setMeasuredDimension(widthMeasureSpec, DynamicInterface.pxFromDp(44, this.getContext()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int currentOrientation = this.getContext().getResources().getConfiguration().orientation;
        int titleBarHeight = 0;

        if ((screenType == 3) || (screenType == 2)) {
            titleTextView.setVisibility(View.VISIBLE);
            titleBGView.setVisibility(View.VISIBLE);

            // titleBarHeight stays 0 on other screen types, so the search row then starts at the
            // top.
            titleBarHeight = AppDesignGeometry.HEIGHT_OF_NAVIGATION_TITLE_BAR(getContext(), currentOrientation, screenType);

            int titleTextWidth = titleTextView.getRealWidth();
            int titleTextHeight = titleTextView.getRealHeight();
            // Centres the title in both axes. For example, a bar 800 px wide with a 200 px title
            // gives left 300 and right 500, and a 60 px strip with 20 px text gives top 20 and
            // bottom 40.
            titleTextView.layout((r - l)/2 - titleTextWidth/2,
                    titleBarHeight/2 - titleTextHeight/2,
                    (r - l)/2 - titleTextWidth/2 + titleTextWidth,
                    titleBarHeight/2 - titleTextHeight/2 + titleTextHeight);

            titleBGView.layout(0, 0, r - l, titleBarHeight);
            // A 1 dp divider drawn at the bottom edge of the title strip.
            titleBGLineView.layout(0, (titleBGView.getBottom() - DynamicInterface.pxFromDp(1, this.getContext())), r - l, titleBGView.getBottom());
        }
        else if (titleTextView != null) {
            titleTextView.setVisibility(View.INVISIBLE);
            titleBGView.setVisibility(View.INVISIBLE);
        }

        int offsetLeftOfSearchField = AppDesignGeometry.MARGIN_LEFT_OF_SEARCH_FIELD(getContext());
        int offsetVerticalOfSearchField = AppDesignGeometry.MARGIN_VERTICAL_OF_SEARCH_FIELD(getContext(), currentOrientation,




                screenType);

        int widthOfMenuButton = AppDesignGeometry.WIDTH_OF_RIGHT_MENU_BUTTON(getContext());

        // On phone types the right edge also gives up the menu button's width, leaving room for it
        // beside the field. Top and bottom are inset by the vertical margin below any title strip.
        searchField.layout(offsetLeftOfSearchField, titleBarHeight + offsetVerticalOfSearchField, r - l - offsetLeftOfSearchField - ((((screenType == 3) || (screenType == 2)) ? 0 : widthOfMenuButton)), b - t - offsetVerticalOfSearchField);
        // Each repeated expression equals the field height minus the icon width, halved. The icon
        // is therefore inset from the field's left and top by the same gap. For example, a 36 px
        // field and a 17 px icon give (36 - 17) / 2 = 9 px, with integer division dropping the
        // half.
        searchFieldImage.layout(offsetLeftOfSearchField + (b - offsetVerticalOfSearchField -  (t + titleBarHeight + offsetVerticalOfSearchField) - searchFieldImage.imageWidth)/2,
                searchField.getTop() + (b - offsetVerticalOfSearchField -  (t + titleBarHeight + offsetVerticalOfSearchField) - searchFieldImage.imageWidth)/2,
                offsetLeftOfSearchField + (b - offsetVerticalOfSearchField -  (t + titleBarHeight + offsetVerticalOfSearchField) - searchFieldImage.imageWidth)/2 + searchFieldImage.imageWidth,
                searchField.getTop() + (b - offsetVerticalOfSearchField -  (t + titleBarHeight + offsetVerticalOfSearchField) - searchFieldImage.imageWidth)/2 + searchFieldImage.imageHeight);
        // The left padding ends one gap past the icon, so the text starts clear of it. The 44 dp
        // right padding keeps the text from running under the clear or paste button.
        searchField.setPadding(offsetLeftOfSearchField +  searchFieldImage.imageWidth + (b - offsetVerticalOfSearchField -  (t + titleBarHeight + offsetVerticalOfSearchField) - searchFieldImage.imageWidth)/2,
                this.getSmartPaddingTopOfView(searchField.getTop(), searchField.getBottom(), searchField),
                DynamicInterface.pxFromDp(44, this.getContext()),
                0);
        // The clear and paste buttons get the same 44 dp rectangle at the field's right end and
        // overlap; their visibility decides which one is seen.
        clearTextInSearchFieldImageButton.layout(searchField.getRight() - DynamicInterface.pxFromDp(44, this.getContext()), titleBarHeight + offsetVerticalOfSearchField, searchField.getRight(), b - t - offsetVerticalOfSearchField);
        pasteTextInSearchFieldImageButton.layout(searchField.getRight() - DynamicInterface.pxFromDp(44, this.getContext()), titleBarHeight + offsetVerticalOfSearchField, searchField.getRight(), b - t - offsetVerticalOfSearchField);
        if ((screenType == 3) || (screenType == 2)) {
            int offsetRightMenuButton = AppDesignGeometry.MARGIN_RIGHT_OF_RIGHT_MENU_BUTTON(getContext());
            // With a title strip, the menu button sits at its right edge at full strip height, not
            // beside the field.
            menuButton.layout(r - l - widthOfMenuButton - offsetRightMenuButton, 0, (r - l - offsetRightMenuButton), titleBarHeight);
        }
        else {
            // Without a title strip, the menu button fills the space from the field's right edge
            // to the bar's edge, over the full bar height.
            menuButton.layout(searchField.getRight(), titleBarHeight, r - l, b - t);
        }
    }
}
