/*
 * Draws one search result row: a word on the left, its translation on the right, and a thin
 * separator along the bottom. The data source supplies text through setCellValues, which also
 * restyles the fonts. onMeasure sets the row height from the word's text height plus vertical
 * margins, and onSizeChanged records the width and side margins. onLayout then cuts one or both
 * texts with "..." so they fit, and places them. onLayout reads fields set by the other two, so it
 * relies on the usual measure, size-change, layout order.
 */
package com.bralenex.slovari.Controllers.Search.Views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.DynamicText;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyTextField;
import com.bralenex.slovari.DataSources.Search.SearchTableDataSourceCell;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignDevices;
import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.Design.AppDesignGeometry;

public class SearchCell extends ViewGroup implements SearchTableDataSourceCell {

    private int _marginTop, _marginBottom, _marginLeft, _marginRight;
    private String _wordText;
    private String _translateText;
    /**
     * Selects the onLayout branch: false keeps the whole word and cuts only the translation, while
     * true may cut either text.
     */
    private boolean _isSearchingBackwards;
    private MyTextField _wordTextView;
    private MyTextField _translateTextView;
    private View _line;
    /**
     * Row width recorded in onSizeChanged; onLayout derives the middle gap and the space left for
     * text from it.
     */
    private int _widthOfTheFragment;

    private int _qualityIndex;

    /**
     * The values this cell last applied; setDynamicFonts compares against them.
     */
    private int _FONT_SIZE_OF_WORD_AND_TRANSLATION;
    /**
     * Last quality index applied: 1000 or more gives bold, 100 to 999 gives the Roboto Medium
     * asset font, and anything lower gives normal weight.
     */
    private int _BOLDNESS;
    /**
     * Set in onMeasure and reused in onLayout for the children's bottom edges and the separator
     * position.
     */
    private int _heightOfCell;

    public SearchCell(Context context){
        super(context);

        _wordTextView = new MyTextField(context);

        _translateTextView = new MyTextField(context);

        // A new cell always forces the text size.
        setDynamicFonts(getContext(), true, 0);
        _wordTextView.setTextColor(Color.BLACK);
        _translateTextView.setTextColor(AppDesignColors.COLOR_OF_SEARCH_RESULTS_TRANSLATION);

        addView(_wordTextView);
        addView(_translateTextView);

        _line = new View(context);
        _line.setBackgroundColor(AppDesignColors.COLOR_OF_SEARCH_RESULTS_SEPARATOR);
        addView(_line);

    }

    /**
     * Re-applies the text size only when forced, or when the configured size or the quality index
     * differs from the last call, so rebinding a recycled cell with unchanged values skips
     * setTextSize. The typeface is set on every call whatever the result of that check. The font
     * size is read through the cell's own context, while the asset font is loaded through the
     * context argument.
     */
    public void setDynamicFonts(Context context, boolean mustChange, int qualityIndex){

        int fontSize = AppDesignFonts.FONT_SIZE_OF_WORD_AND_TRANSLATION(getContext());

        if (mustChange || _FONT_SIZE_OF_WORD_AND_TRANSLATION != fontSize || _BOLDNESS != qualityIndex) {

            _FONT_SIZE_OF_WORD_AND_TRANSLATION = fontSize;
            _BOLDNESS = qualityIndex;

            _wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_WORD_AND_TRANSLATION);

            _translateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_WORD_AND_TRANSLATION);

        }

        if (_BOLDNESS >= 1000){

            _wordTextView.setTypeface(null, Typeface.BOLD);
            _translateTextView.setTypeface(null, Typeface.BOLD);

        } else if (_BOLDNESS >= 100){

            // This branch loads the font from the app assets each time it runs, which is every
            // bind with an index from 100 to 999.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

            _wordTextView.setTypeface(font);
            _translateTextView.setTypeface(font);

        } else {

            _wordTextView.setTypeface(null, Typeface.NORMAL);
            _translateTextView.setTypeface(null, Typeface.NORMAL);

        }

    }

    @Override
    public boolean shouldDelayChildPressedState(){
        // Returning false tells the framework this group does not scroll, so pressed states on the
        // cell appear without delay.
        return false;
    }

    @Override
    public void setCellValues(String word, String translate, boolean isSearchingBackwards, int qualityIndex) {

        _wordText = word;
        _translateText = translate;
        _isSearchingBackwards = isSearchingBackwards;
        _qualityIndex = qualityIndex;

        setDynamicFonts(getContext(), false, qualityIndex);

    }

    /**
     * Height is the word's text height plus equal top and bottom margins; for example, 40 px of
     * text with 12 px margins gives a 64 px row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int wordHeight = _wordTextView.getRealHeight();

        _marginTop = AppDesignGeometry.MARGIN_VERTICAL_OF_TABLE_CELL(getContext());
        _marginBottom = _marginTop;

        _heightOfCell = wordHeight + _marginTop + _marginBottom;

        setMeasuredDimension(widthMeasureSpec, _heightOfCell);

    }

    /**
     * onLayout reads these cached values, so its positions are only right after the first size
     * change has happened.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        _widthOfTheFragment = w;
        int screenType = AppDesignDevices.GET_SCREEN_TYPE(getContext());

        _marginLeft = AppDesignGeometry.MARGIN_LEFT_OF_TABLE(getContext(), screenType);
        _marginRight = AppDesignGeometry.MARGIN_RIGHT_OF_TABLE(getContext(), screenType);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // The gap scales with row width; for example, a 1000 px row with a multiplier of 0.05
        // gives a 50 px gap.
        int middleGap = (int) (_widthOfTheFragment * AppDesignGeometry.SEARCH_TABLE_MARGIN_MIDDLE_MULTIPLIER);
        // Subtracted from every limit passed to breakText below, which leaves room for the
        // appended "...".
        int truncatingWidth = DynamicText.getDynamicWidthOfTruncating(_translateTextView);

        if (!_isSearchingBackwards){

            _wordTextView.setText(_wordText);
            int wordWidth = _wordTextView.getRealWidth();
            int endOfWord = _marginLeft + wordWidth;
            // The translation gets what remains after the full word, the gap, the right margin and
            // the ellipsis room. For example, width 1000, left margin 20, word 300, gap 50, right
            // margin 20 and ellipsis 30 leave 580 px.
            int maxTranslateWidth = _widthOfTheFragment - endOfWord - middleGap - _marginRight - truncatingWidth;
            // breakText counts how many characters fit within the limit, measuring forward; a
            // count below the full length means the translation is cut there and "..." is
            // appended.
            int length = _translateTextView.getPaint().breakText(_translateText, true,  maxTranslateWidth, null);

            String text;
            if (length < _translateText.length()){

                text = _translateText.substring(0, length) + "...";

            } else {

                text = _translateText;

            }
            _translateTextView.setText(text);

            int translateWidth = _translateTextView.getRealWidth();
            // The translation is right-aligned: its right edge sits at r minus the right margin,
            // using its width after any cut.
            int beginOfTranslate = r - _marginRight - translateWidth;

            _wordTextView.layout(_marginLeft, _marginTop, endOfWord, _heightOfCell - _marginBottom);
            _translateTextView.layout(beginOfTranslate, _marginTop, r - _marginRight, _heightOfCell - _marginBottom);

        } else {

            // The space both texts share once the margins and the gap are removed; the word is
            // first cut so that it fits this whole space on its own.
            int dynamicWidthOfTheFragment = _widthOfTheFragment - _marginLeft - _marginRight - middleGap;
            TextPaint paintForWord = _wordTextView.getPaint();
            TextPaint paintForTranslate = paintForWord;

            int length = paintForWord.breakText(_wordText, true, dynamicWidthOfTheFragment - truncatingWidth, null);

            String word;
            if (length < _wordText.length()) {

                word = _wordText.substring(0, length) + "...";

            } else {

                word = _wordText;

            }
            int wordWidth = _wordTextView.getRealWidthOfText(word);

            int translateWidth = _wordTextView.getRealWidthOfText(_translateText);

            String translate;
            // When the two still overflow, the space is split three ways. If both exceed half,
            // each is cut to half; if only the word does, the translation stays whole and the word
            // gets the rest; otherwise the word stays and the translation gets the rest. For
            // example, space 600, word 400 and translation 250 give the word 350 px.
            if (wordWidth + translateWidth > dynamicWidthOfTheFragment) {

                int half = (int) ((double) dynamicWidthOfTheFragment / 2.0f);
                if (wordWidth > half){

                    if (translateWidth > half){

                        paintForTranslate = _translateTextView.getPaint();

                        int maxWordLength = paintForWord.breakText(_wordText, true, half - truncatingWidth, null);
                        int maxTranslateLength = paintForTranslate.breakText(_translateText, true, half - truncatingWidth, null);

                        _wordTextView.setText(_wordText.substring(0, maxWordLength) + "...");
                        _translateTextView.setText(_translateText.substring(0, maxTranslateLength) + "...");
                        translateWidth = half;
                        wordWidth = half;

                    } else {

                        wordWidth = dynamicWidthOfTheFragment - translateWidth;
                        int maxWordLength = paintForWord.breakText(_wordText, true, wordWidth - truncatingWidth, null);
                        translate = _translateText;
                        word = _wordText.substring(0, maxWordLength) + "...";

                        _wordTextView.setText(word);
                        _translateTextView.setText(translate);

                    }

                } else {

                    paintForTranslate = _translateTextView.getPaint();

                    translateWidth = dynamicWidthOfTheFragment - wordWidth;
                    int maxTranslateLength = paintForTranslate.breakText(_translateText, true, translateWidth - truncatingWidth, null);

                    _wordTextView.setText(word);
                    _translateTextView.setText(_translateText.substring(0, maxTranslateLength) + "...");

                }

            } else {

                translate = _translateText;

                _wordTextView.setText(word);
                _translateTextView.setText(translate);

            }
            // The word is left-aligned after the left margin and the translation right-aligned
            // against the right margin, each with the width chosen above.
            _wordTextView.layout(_marginLeft, _marginTop, _marginLeft + wordWidth, _heightOfCell - _marginBottom);
            _translateTextView.layout(_widthOfTheFragment - _marginRight - translateWidth, _marginTop, _widthOfTheFragment - _marginRight, _heightOfCell - _marginBottom);

        }

        // With 1 dp equal to 3 px and a 64 px row, the separator top is (int)(64 - 1.5 - 0.5) =
        // 62, giving a 2 px strip from the left margin to r.
        int lineWidth = DynamicInterface.pxFromDp(1, getContext());

        _line.layout(_marginLeft, (int)(_heightOfCell - lineWidth * 0.5 - 0.5), r, _heightOfCell);


    }

}
