/*
 * Draws one row of a grouped list: either a word with its translation beneath it, or a section
 * header, each with a thin separator line. The data source calls setCellValues or setHeaderValues,
 * which set the _isHeader flag and the visibility of each child view. onMeasure, onSizeChanged and
 * onLayout then read the same fields, and _isHeader picks the branch in both measure and layout.
 * Heights come from text line heights plus fixed dp margins, horizontal margins come from the
 * view's width, and font sizes come from AppDesignFonts, which is rechecked each time word values
 * are set.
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

public class GrouppedCell extends ViewGroup {
    /**
     * The sizes this cell applied last; setDynamicFonts compares against them.
     */
    private int _USER_DEFAULT_FONT_SIZE;
    private int _FONT_SIZE_OF_TITLE;
    private int _FONT_SIZE_OF_SUBTITLE;
    private int _FONT_SIZE_OF_HEADERS;
    /**
     * Each horizontal margin is 4.5% of the width, so a width of 1080 px gives (int)48.6 = 48 px
     * per side.
     */
    private static double _MARGIN_LEFT_MULTIPLIER = 0.045;
    private static double _MARGIN_RIGHT_MULTIPLIER = 0.045;

    /**
     * Set from the new width in onSizeChanged; the header layout uses it for its right edge.
     */
    private int _widthOfTheFragment;
    private int _heightOfCell;
    private int _marginLeft;
    private int _marginRight;
    private int _marginTop;
    private int _verticalMarginMiddle;
    private int _marginBottom;

    /**
     * Word texts are only stored here and are pushed into the text views during onLayout.
     */
    private String _wordText;
    private String _translateText;
    private String _headerString;
    private boolean _isHeader;
    private IndexPath _indexPath;
    private int _sectionIndex;

    private MyTextField _titleTextView;
    private MyTextField _subtitleTextView;
    private MyTextField _headerTextView;
    private View _line;

    //init
    public GrouppedCell(Context context) {
        super(context);

        //init textViews
        _titleTextView = new MyTextField(context);
        _subtitleTextView = new MyTextField(context);
        _headerTextView = new MyTextField(context);

        //colors
        _titleTextView.setTextColor(Color.BLACK);
        _subtitleTextView.setTextColor(Color.BLACK);
        _headerTextView.setTextColor(AppDesignColors.COLOR_OF_STANDARD_TABLE_HEADERS);

        //fonts
        setDynamicFonts(getContext(), true); //reload
        // The forced call above applies font sizes even when the recommended size equals the
        // stored one; only the title gets the medium typeface, loaded from the app assets.
        _titleTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));

        //smart tails
        _titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        _subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        _headerTextView.setEllipsize(TextUtils.TruncateAt.END);

        //addViews
        this.addView(_titleTextView);
        this.addView(_subtitleTextView);
        this.addView(_headerTextView);

        //line
        _line = new View(context);
        _line.setBackgroundColor(AppDesignColors.COLOR_OF_STANDARD_SEPARATOR);
        this.addView(_line);
    }

    public void setDynamicFonts(Context context, boolean forceUpdate) {
        int recommendedFontSize = AppDesignFonts.FONT_SIZE_OF_WORD_AND_TRANSLATION(context);
        // Sizes are recomputed only when forced or when the recommended size differs from the
        // stored one; a recommended 16 gives the title 18 sp and the subtitle 13 sp, while the
        // header size is fetched separately.
        if (forceUpdate || _USER_DEFAULT_FONT_SIZE != recommendedFontSize) {
            _USER_DEFAULT_FONT_SIZE = recommendedFontSize;
            _FONT_SIZE_OF_TITLE = _USER_DEFAULT_FONT_SIZE + 2;
            _FONT_SIZE_OF_SUBTITLE = _USER_DEFAULT_FONT_SIZE - 3;

            //set sizes of fonts
            _titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_TITLE);
            _subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_SUBTITLE);

            _FONT_SIZE_OF_HEADERS = AppDesignFonts.FONT_SIZE_OF_GROUPED_CELL_HEADERS(context);
            _headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_HEADERS);
        }
    }

    //from data source
    public void setCellValues(String word, String translate, IndexPath indexPath) {
        // A reused cell may have shown a header before, so the visibility of every child is reset
        // here; the text itself is applied later in onLayout.
        _isHeader = false;
        _wordText = word;
        _translateText = translate;
        _indexPath = indexPath;
        // Reapplies the fonts only when the recommended size differs from this cell's one.
        setDynamicFonts(getContext(), false);
        _titleTextView.setVisibility(VISIBLE);
        _subtitleTextView.setVisibility(VISIBLE);
        _line.setVisibility(VISIBLE);
        _headerTextView.setVisibility(INVISIBLE);
    }
    public void setHeaderValues(String headerString, int sectionIndex, boolean prevIsGroup) {
        _isHeader = true;
        _headerString = headerString;
        _sectionIndex = sectionIndex;

        _headerTextView.setText(_headerString);

        _titleTextView.setVisibility(INVISIBLE);
        _subtitleTextView.setVisibility(INVISIBLE);
        // The separator is hidden above the first section and directly below another header, so
        // consecutive headers are not split by a line.
        if (_sectionIndex == 0 || prevIsGroup) {
            //hide line
            _line.setVisibility(INVISIBLE);
        }
        else {
            //show line
            _line.setVisibility(VISIBLE);
        }
        _headerTextView.setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A header's height is its line height plus 26 dp top and 11 dp bottom; an empty header
        // string keeps only the 37 dp of margins. _headerString must be non-null, as stored by
        // setHeaderValues.
        if (_isHeader) {
            int headerTextViewheight = _headerTextView.getLineHeight();

            //set different top and bottom margins
            _marginTop = DynamicInterface.pxFromDp(26, getContext());
            _marginBottom = DynamicInterface.pxFromDp(11, getContext());
            if (_headerString.length() == 0) {
                _heightOfCell = _marginTop + _marginBottom;
            }
            else {
                _heightOfCell = headerTextViewheight + _marginTop + _marginBottom;
            }
        }

        else {
            //getHeightOfTextViews
            _verticalMarginMiddle = DynamicInterface.pxFromDp(1, getContext());
            // Word height is title line + 1 dp gap + subtitle line + 7 dp top + 6 dp bottom; the
            // subtitle line counts even for an empty translation, where onLayout centers the title
            // instead.
            int heightOfTitle = _titleTextView.getLineHeight();
            int heightOfSubtitle = _subtitleTextView.getLineHeight();
            int heightOfTextViews = heightOfTitle + _verticalMarginMiddle + heightOfSubtitle;

            //getMargins
            _marginTop = DynamicInterface.pxFromDp(7, getContext());
            _marginBottom = DynamicInterface.pxFromDp(6, getContext());

            //updateHeightOfCell
            _heightOfCell = heightOfTextViews + _marginTop + _marginBottom;
        }

        //setMeasuredDimension after _heightOfCell is set
        setMeasuredDimension(widthMeasureSpec, _heightOfCell);
    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        // Margins depend only on the width and are recomputed on every size change, which the
        // framework reports before calling onLayout.
        _widthOfTheFragment = xNew;
        _marginLeft = (int) (_widthOfTheFragment * _MARGIN_LEFT_MULTIPLIER);
        _marginRight = (int) (_widthOfTheFragment * _MARGIN_RIGHT_MULTIPLIER);
    }

    @Override
    protected void onLayout(boolean changed, int vLeft, int vTop, int vRight, int vBottom) {
        if (_isHeader) {
            // The background is set on each layout because a reused cell switches between header
            // and word colors.
            setBackgroundColor(AppDesignColors.COLOR_OF_GROUPPED_HEADER_BACKGROUND);
            _headerTextView.layout(_marginLeft, _marginTop, _widthOfTheFragment - _marginRight, _heightOfCell - _marginBottom);

            // Separator thickness is (int)(0.5 + 0.5 × pixels per dp), about half a dp: 3 px per
            // dp gives 2 px, and 2 px per dp gives 1 px.
            int density = DynamicInterface.pxFromDp(1, getContext());
            _line.layout(0, 0, vRight, (int)(0.5 + 0.5 * density));
        }
        else {
            setBackgroundColor(Color.WHITE);

            int marginRight = _marginRight;

            _titleTextView.setText(_wordText);
            String translation = _translateText;
            _subtitleTextView.setText(translation);

            // _translateText must be non-null; with an empty translation the subtitle gets empty
            // text and is not repositioned, and the title is centered vertically.
            if (translation.length() > 0) {
                //usual layout
                //wordTextView
                _titleTextView.layout(_marginLeft, _marginTop, vRight - marginRight, _marginTop+_titleTextView.getLineHeight());
                //translateTextView
                _subtitleTextView.layout(_marginLeft, _titleTextView.getBottom() + _verticalMarginMiddle, vRight - marginRight, _heightOfCell - _marginBottom);

            }
            else {
                //translate is absent
                //center titleTextView
                int heightOfTitleTextView = _titleTextView.getLineHeight();
                // For example, a 100 px cell with a 40 px line height gives offset 30, so the
                // title spans 30 to 70.
                int offset = _heightOfCell/2 - heightOfTitleTextView/2;
                _titleTextView.layout(_marginLeft, offset, vRight - marginRight, offset+heightOfTitleTextView);
            }

            int density = DynamicInterface.pxFromDp(1, getContext());
            // The separator spans the full width when _indexPath.row is 0 and is inset by the left
            // margin on later rows.
            _line.layout((_indexPath.row == 0 ? 0 : _marginLeft), 0, vRight, (int) (0.5 + 0.5 * density));
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Returning false tells the framework not to delay the pressed state of child views, so
        // taps highlight at once.
        return false;
    }
}
