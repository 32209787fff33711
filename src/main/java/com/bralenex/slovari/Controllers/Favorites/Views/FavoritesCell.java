/*
 * Draws one favorites row: the word on the left, its translation right-aligned and cut with an
 * ellipsis when it would crowd the word, and a thin separator along the bottom. The data source
 * hands in the two strings through setCellValues, which only stores them. The text reaches the two
 * fields during onLayout. By then, onSizeChanged has turned the row width into side margins and
 * onMeasure has derived the row height from the word field's text height.
 */
package com.bralenex.slovari.Controllers.Favorites.Views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.DynamicText;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyTextField;
import com.bralenex.slovari.DataSources.Favorites.FavoritesTableDataSourceCell;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.Design.AppDesignGeometry;

public class FavoritesCell extends ViewGroup implements FavoritesTableDataSourceCell {


    // CONSTANTS
    private static double _MARGIN_LEFT_MULTIPLIER = 0.030;
    /**
     * Horizontal spacing is a fraction of the row width; on a 1080 px row, the left and right
     * margins are (int) 32.4 = 32 px and the middle gap is 54 px.
     */
    private static double _MARGIN_MIDDLE_MULTIPLIER = 0.050;
    private static double _MARGIN_RIGHT_MULTIPLIER = 0.030;
    private static double _MARGIN_TOP_MULTIPLIER = 0.6;
    private static double _MARGIN_BOTTOM_MULTIPLIER = 0.6;
    /**
     * The size this cell applied last.
     */
    private int _FONT_SIZE_OF_WORD_AND_TRANSLATION = 17;

    // COMPUTED VALUES
    private int _marginLeft, _marginRight, _marginTop, _marginBottom;
    private int _heightOfCell;
    private int _widthOfTheFragment;

    // VAR'S
    private String _wordText;
    private String _translateText;

    // CONTROL POINTS
    private MyTextField _wordTextView;
    private MyTextField _translateTextView;
    private View _line;

    // METHODS
    public FavoritesCell(Context context){
        super(context);

        _wordTextView = new MyTextField(context);
        _translateTextView = new MyTextField(context);

        // Forced so that the new fields get a size now, even when the design value equals the
        // initial 17.
        setDynamicFonts(getContext(), true);
        _wordTextView.setTextColor(Color.BLACK);
        _translateTextView.setTextColor(AppDesignColors.COLOR_OF_SEARCH_RESULTS_TRANSLATION);
        this.addView(_wordTextView);
        this.addView(_translateTextView);

        _line = new View(context);
        _line.setBackgroundColor(AppDesignColors.COLOR_OF_SEARCH_RESULTS_SEPARATOR);
        this.addView(_line);
    }

    public void setDynamicFonts(Context context, boolean isNECESSARY){
        int _FONT_SIZE_OF_WORD_AND_TRANSLATION_LOCAL = AppDesignFonts.FONT_SIZE_OF_WORD_AND_TRANSLATION(context);
        // The size is reapplied only when forced or when the design size differs from the last one
        // applied, so rebinding a recycled row does not reset the text size without need.
        if ((isNECESSARY) || (_FONT_SIZE_OF_WORD_AND_TRANSLATION != _FONT_SIZE_OF_WORD_AND_TRANSLATION_LOCAL)){
            _FONT_SIZE_OF_WORD_AND_TRANSLATION = _FONT_SIZE_OF_WORD_AND_TRANSLATION_LOCAL;
            _wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_WORD_AND_TRANSLATION);
            _translateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_WORD_AND_TRANSLATION);
        }
    }

    // Set Cell Values
    @Override
    public void setCellValues(String wordText, String translateText) {
        _wordText = wordText;
        _translateText = translateText;
        // Each rebind of a recycled cell checks whether the design font size has changed since the
        // cell was last bound.
        setDynamicFonts(getContext(), false);
    }
    // On layout
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row height is the word field's text height plus equal top and bottom margins; the width
        // is taken straight from the spec.
        int idealTextHeight = _wordTextView.getRealHeight();
        _marginTop = AppDesignGeometry.MARGIN_VERTICAL_OF_TABLE_CELL(getContext());
        _marginBottom = AppDesignGeometry.MARGIN_VERTICAL_OF_TABLE_CELL(getContext());
        _heightOfCell = idealTextHeight + _marginTop + _marginBottom;
        setMeasuredDimension(widthMeasureSpec, _heightOfCell);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        _widthOfTheFragment = w;
        // The row width is first known here, so the side margins are recomputed on every size
        // change and onLayout relies on them.
        _marginLeft = (int)(_widthOfTheFragment * _MARGIN_LEFT_MULTIPLIER);
        _marginRight = (int)(_widthOfTheFragment * _MARGIN_RIGHT_MULTIPLIER);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // An extra correction from DynamicText is taken off the width that the translation may
        // use.
        int translateCorrection = DynamicText.getDynamicWidthOfTruncating(_translateTextView);
        int partOfUseableSpace = (int)(_widthOfTheFragment * _MARGIN_MIDDLE_MULTIPLIER);
        int marginRight = _marginRight;
        // The word must be set before getRealWidth, so that the width reflects the current text.
        _wordTextView.setText(_wordText);
        int wordTextWidth = _wordTextView.getRealWidth();
        int wordRight = _marginLeft + wordTextWidth;
        // On a 1080 px row with 32 px margins, a 54 px gap, a 300 px word and a 20 px correction,
        // the translation gets 1080 − 332 − 54 − 32 − 20 = 642 px.
        int allowedWidthOfText = _widthOfTheFragment - wordRight - partOfUseableSpace - marginRight - translateCorrection;
        // breakText counts how many leading characters fit in that width. When fewer than the
        // whole translation fit, the kept prefix gets "..." appended; otherwise the text is shown
        // unchanged.
        int numberOfLettersToParce = _translateTextView.getPaint().breakText(_translateText, true, allowedWidthOfText, null);
        String truncatedString = _translateText;
        if (numberOfLettersToParce < _translateText.length()) truncatedString = _translateText.substring(0, numberOfLettersToParce) + "...";
        _translateTextView.setText(truncatedString);
        int translateTextWidth = _translateTextView.getRealWidth();
        // The translation is right-aligned against the right margin, using its width measured
        // after truncation.
        int rightLimit = r - marginRight;
        _wordTextView.layout(_marginLeft, _marginTop, wordRight, _heightOfCell - _marginBottom);
        _translateTextView.layout((rightLimit - translateTextWidth), _marginTop, rightLimit, (_heightOfCell - _marginBottom));

        int lineHeight = DynamicInterface.pxFromDp(1, getContext());
        // The separator runs from the left margin to r at the row's bottom; with 1 dp = 3 px, its
        // top is (int)(height − 2.0), so it is 2 px tall.
        _line.layout(_marginLeft, (int)(_heightOfCell-lineHeight*0.5-0.5), r, _heightOfCell);
    }

    @Override public boolean shouldDelayChildPressedState() { return false; }
}
