/*
 * Draws one list row that is either a section header or an entry with a word over its translation,
 * switching mode through setHeaderValues or setCellValues. Those setters store values and toggle
 * visibility. onMeasure then computes the height from text line heights and fixed dp margins,
 * onSizeChanged derives side margins from the width, and onLayout places the children. Text sizes
 * are cached and reapplied only when the user's font size changes.
 */
package com.bralenex.slovari.Learning.Extensions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyTextField;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.Learning.Models.IndexPath;

public class SimpleCell extends ViewGroup {
    protected int _widthOfTheFragment;
    /**
     * A fraction of the cell width: a 1080 px wide cell gets (int)(1080 × 0.045) = 48 px on each
     * side.
     */
    protected static double _MARGIN_LEFT_MULTIPLIER = 0.045;
    protected static double _MARGIN_RIGHT_MULTIPLIER = 0.045;
    /**
     * Worked out in onMeasure and then read by both layout methods to place children against the
     * bottom margin.
     */
    protected int _heightOfCell;

    protected String _headerString;
    protected boolean _isHeader;
    protected int _sectionIndex;
    protected IndexPath _indexPath;

    protected String _wordText;
    protected String _translateText;

    protected int _marginLeft;
    protected int _marginRight;
    protected int _marginTop;
    protected int _marginBottom;
    protected int _verticalMarginMiddle;

    protected   MyTextField _titleTextView;
    protected   MyTextField _subtitleTextView;
    protected   MyTextField _headerTextView;

    protected   View _line;

    /**
     * The size this cell applied last, so that it can detect a changed user setting.
     */
    protected int _USER_DEFAULT_FONT_SIZE;



    protected int _FONT_SIZE_OF_TITLE;
    protected int _FONT_SIZE_OF_SUBTITLE;
    protected int _FONT_SIZE_OF_HEADERS;

    public SimpleCell(Context context) {
        super(context);

        _titleTextView = new MyTextField(context);
        _subtitleTextView = new MyTextField(context);
        _headerTextView = new MyTextField(context);

        _titleTextView.setTextColor(Color.BLACK);
        _subtitleTextView.setTextColor(Color.BLACK);
        _headerTextView.setTextColor(Color.BLACK);

        // Forced, so this cell's new views never keep the default text size.
        setDynamicFonts(getContext(), true);

        Typeface titleFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        _headerTextView.setTypeface(titleFont);
        _titleTextView.setTypeface(titleFont);

        _titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        _subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        _headerTextView.setEllipsize(TextUtils.TruncateAt.END);

        addView(_titleTextView);
        addView(_subtitleTextView);
        addView(_headerTextView);

        _line = new View(context);
        _line.setBackgroundColor(AppDesignColors.COLOR_OF_STANDARD_SEPARATOR);

        addView(_line);
    }
    
    //Проверка и установка шрифтов
    public void setDynamicFonts(Context context, boolean isForcibly)
    {
        int font_size = AppDesignFonts.FONT_SIZE_OF_WORD_AND_TRANSLATION(context);
        // Forcing skips the cached-size comparison; in every other case the views keep their sizes
        // unless the size reported by AppDesignFonts has changed.
        if(isForcibly || _USER_DEFAULT_FONT_SIZE != font_size)
        {
            _USER_DEFAULT_FONT_SIZE = font_size;

            // Derived from the base size: a base of 16 sp gives a title of 18 sp and a subtitle of
            // 13 sp.
            _FONT_SIZE_OF_TITLE = _USER_DEFAULT_FONT_SIZE + 2;
            _FONT_SIZE_OF_SUBTITLE = _USER_DEFAULT_FONT_SIZE - 3;

            _titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_TITLE);
            _subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_SUBTITLE);

            // The header size is refreshed only inside this branch, so it follows changes to the
            // base word size or a forced call.
            _FONT_SIZE_OF_HEADERS = AppDesignFonts.FONT_SIZE_OF_SIMPLE_CELL_HEADERS(context);
            _headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_HEADERS);
        }
    }

    public void setCellValues(String word, String translate, IndexPath indexPath)
    {
        // The flag picks the height formula in onMeasure and the branch in onLayout, so a setter
        // must run before the cell is measured.
        _isHeader = false;

        _wordText = word;
        _translateText = translate;
        // indexPath must not be null, because its row is read right below and again in layoutCell.
        _indexPath = indexPath;

        // Only the stored strings are set here; layoutCell copies them into the text views.
        setDynamicFonts(getContext(),false);

        _titleTextView.setVisibility(View.VISIBLE);
        _subtitleTextView.setVisibility(View.VISIBLE);

        // The first row of a section draws no separator.
        if(_indexPath.row == 0) _line.setVisibility(View.INVISIBLE);
        else _line.setVisibility(View.VISIBLE);

        _headerTextView.setVisibility(View.INVISIBLE);
    }

    public void setHeaderValues(String headerString, int sectionIndex, boolean ignoreLineVisibility)
    {
        _isHeader = true;

        _headerString = headerString;
        _sectionIndex = sectionIndex;

        _headerTextView.setText(_headerString);
        _titleTextView.setVisibility(View.INVISIBLE);
        _subtitleTextView.setVisibility(View.INVISIBLE);

        // Section 0 never draws a top separator, and ignoreLineVisibility hides it for any
        // section.
        if((_sectionIndex == 0) || ignoreLineVisibility) _line.setVisibility(View.INVISIBLE);
        else _line.setVisibility(View.VISIBLE);

        _headerTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(_isHeader)
        {
            // The header string must not be null, since its length is read below.
            int heightForHeaderText = _headerTextView.getLineHeight();

            _marginTop = DynamicInterface.pxFromDp(6,getContext());
            _marginBottom = DynamicInterface.pxFromDp(5,getContext());

            // An empty header collapses to the two margins alone, leaving a thin spacer.
            if (_headerString.length() == 0) _heightOfCell = _marginTop + _marginBottom;
            else _heightOfCell = _marginTop + heightForHeaderText + _marginBottom;

        }
        else {

            _verticalMarginMiddle = DynamicInterface.pxFromDp(1,getContext());

            // As an example, title and subtitle line heights of 60 and 45 px with a 3 px gap, plus
            // margins of 21 and 18 px, give a cell height of 147 px.
            int heightOfTitlesContainer = _titleTextView.getLineHeight() + _verticalMarginMiddle + _subtitleTextView.getLineHeight();

            _marginTop = DynamicInterface.pxFromDp(7,getContext());
            _marginBottom = DynamicInterface.pxFromDp(6,getContext());
            _heightOfCell = _marginTop + heightOfTitlesContainer + _marginBottom;

        }
        setMeasuredDimension(widthMeasureSpec, _heightOfCell);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Until the first size change the side margins are 0, since they are set only here.
        _widthOfTheFragment = w;
        _marginLeft = (int)(_widthOfTheFragment * _MARGIN_LEFT_MULTIPLIER);
        _marginRight = (int)(_widthOfTheFragment * _MARGIN_RIGHT_MULTIPLIER);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(_isHeader) {
            layoutHeader(changed, left, top, right, bottom);
        }
        else layoutCell(changed, left, top, right, bottom);
    }

    protected void layoutHeader(boolean changed, int left, int top, int right, int bottom) {

        // The background is reset on every layout because a recycled cell can switch between
        // header and entry.
        setBackgroundColor(AppDesignColors.COLOR_OF_SIMPLE_HEADER_BACKGROUND);
        _headerTextView.layout(_marginLeft, _marginTop, _widthOfTheFragment - _marginRight, _heightOfCell - _marginBottom);

        // Half of the one-dp pixel value, rounded to the nearest integer: 3 px gives (int)2.0 = 2,
        // and 2 px gives (int)1.5 = 1.
        int lineFrameHeight = (int)(0.5 + 0.5 * DynamicInterface.pxFromDp(1, getContext()));
        _line.layout(0, 0, right, lineFrameHeight);
    }

    protected void layoutCell(boolean changed, int left, int top, int right, int bottom) {

        setBackgroundColor(Color.WHITE);
        // The translation must not be null, because its length is read below.
        int marginRight = _marginRight;

        _titleTextView.setText(_wordText);

        String subtitleValue = _translateText;
        _subtitleTextView.setText(subtitleValue);

        // With a translation, the title sits at the top margin and the subtitle fills the space
        // down to the bottom margin.
        if(subtitleValue.length() > 0) {
            _titleTextView.layout(_marginLeft, _marginTop, right - marginRight, _marginTop + _titleTextView.getLineHeight());
            _subtitleTextView.layout(_marginLeft, _titleTextView.getBottom() + _verticalMarginMiddle, right - marginRight, _heightOfCell - _marginBottom);

        }
        else {
            int titleHeight = _titleTextView.getLineHeight();
            // With no translation, the title is centred vertically: a 147 px cell with a 60 px
            // line puts its top at 73 − 30 = 43.
            int topOfTitle = _heightOfCell / 2 - titleHeight / 2;

            _titleTextView.layout(_marginLeft, topOfTitle, right - marginRight, topOfTitle + titleHeight);

        }

        int lineFrameHeight = (int)(0.5 + 0.5 * DynamicInterface.pxFromDp(1, getContext()));
        int lineFrameTop = 0;
        int lineFrameLeft = 0;

        // Rows after the first indent the separator to the text margin, and the first row's
        // separator starts at the left edge.
        if(_indexPath.row != 0)
            lineFrameLeft = _marginLeft;

        _line.layout(lineFrameLeft, lineFrameTop, right, lineFrameHeight);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
}
}
