package com.bralenex.slovari.Controllers.History.Views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.DynamicText;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyTextField;
import com.bralenex.slovari.DataSources.History.HistoryTableDataSourceCell;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.Design.AppDesignGeometry;

//To sum up, TableCell contains four TextFields and a one-dp View:
//_wordTextView
//_translateTextView
//_viewsTextView
//_headerTextView
//_line

//Title of the cell is the header value. Word, translation and views are values. Values can be showed only if _header == false. And vice versa.

public class HistoryCell extends ViewGroup implements HistoryTableDataSourceCell {

    private MyTextField _wordTextView;
    private MyTextField _translateTextView;
    private MyTextField _viewsTextView;
    private MyTextField _headerTextView;
    //The line underneath
    private View _line;
    //Upon creation, it's the value view, not header one.
    private boolean _isHeader;
    //Data to keep
    private String _wordText;
    private String _translateText;
    private String _views;
    private String _dateString;
    private boolean _isSearchingBackwards;

    private int _widthOfTheFragment;
    private int _marginLeft;
    private int _marginRight;

    //Dynamic fonts
    private int _FONT_SIZE_OF_WORD_AND_TRANSLATION;
    /**
     * The sizes this cell applied last; setDynamicFonts compares them with the stored user size.
     */
    private int _FONT_SIZE_OF_HEADERS;
    private int _marginTop;
    private int _marginBottom;
    private int _heightOfCell;
    private static double _MARGIN_LEFT_MULTIPLIER = 0.03;
    private static double _MARGIN_MIDDLE_MULTIPLIER = 0.05;
    private static double _MARGIN_RIGHT_MULTIPLIER = 0.03;

    public HistoryCell(Context c) {
        super(c);

        //Creating all the subviews.

        //First of all, word and translation
        _wordTextView = new MyTextField(c);
        _translateTextView = new MyTextField(c);
        _viewsTextView = new MyTextField(c);
        _headerTextView = new MyTextField(c);

        _wordTextView.setTextColor(Color.BLACK);
        _translateTextView.setTextColor(AppDesignColors.COLOR_OF_SEARCH_RESULTS_TRANSLATION);
        _viewsTextView.setTextColor(Color.BLACK);
        _headerTextView.setTextColor(AppDesignColors.COLOR_OF_TABLE_HEADERS);

        //Applying dynamic fonts
        setDynamicFonts(getContext(), true);

        //Header is bold
        Typeface typeface = Typeface.createFromAsset(c.getAssets(), "fonts/Roboto-Medium.ttf");
        _headerTextView.setTypeface(typeface);

        //adding the subviews
        addView(_wordTextView);
        addView(_translateTextView);
        addView(_viewsTextView);
        addView(_headerTextView);

        //Setting up horizontal line underneath
        _line = new View(c);
        _line.setBackgroundColor(AppDesignColors.COLOR_OF_SEARCH_RESULTS_SEPARATOR);
        addView(_line);
    }

    public void setDynamicFonts(Context context, boolean forceUpdate) {
        final int wordFont = AppDesignFonts.FONT_SIZE_OF_WORD_AND_TRANSLATION(context);
        if (forceUpdate || (_FONT_SIZE_OF_WORD_AND_TRANSLATION != wordFont)) {
            _FONT_SIZE_OF_WORD_AND_TRANSLATION = wordFont;
            _wordTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_WORD_AND_TRANSLATION);
            _translateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_WORD_AND_TRANSLATION);
            _viewsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_WORD_AND_TRANSLATION);

            // The header size is refreshed only together with the word size.
            _FONT_SIZE_OF_HEADERS = AppDesignFonts.FONT_SIZE_OF_CELL_HEADERS(context);
            _headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_HEADERS);
        }
    }

    @Override
    public void setCellValues(String word, String translate, int views) {
        //Setting up flag
        _isHeader = false;

        //memorizing the values
        _wordText = word;
        _translateText = translate;
        // Kept as a string because onLayout measures this exact text to centre it.
        _views = "" + views;

        //applying dynamic fonts
        setDynamicFonts(getContext(), false);

        _viewsTextView.setText(_views); //views is a number

        //show the value views
        _wordTextView.setVisibility(VISIBLE);
        _translateTextView.setVisibility(VISIBLE);
        _viewsTextView.setVisibility(VISIBLE);
        _line.setVisibility(VISIBLE);


        //hide the header view
        _headerTextView.setVisibility(INVISIBLE);
    }

    /**
     * The hidden views stay INVISIBLE, not GONE. onLayout in header mode positions only the header
     * view.
     */
    @Override
    public void setHeaderValues(String dateString) {
        //Setting up flag
        _isHeader = true;

        //Creating a header and passing the data
        _dateString = dateString;

        //Hiding value views
        _wordTextView.setVisibility(INVISIBLE);
        _translateTextView.setVisibility(INVISIBLE);
        _viewsTextView.setVisibility(INVISIBLE);
        _line.setVisibility(INVISIBLE);

        //Showing header view
        _headerTextView.setText(_dateString);
        _headerTextView.setVisibility(VISIBLE);
    }


    /**
     * Height depends on _isHeader, so setCellValues or setHeaderValues must run before measuring.
     * The margins set here are reused by onLayout. Example: a value row at density 2 with a 40 px
     * line height is 40 + 24 + 24 = 88 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (_isHeader) { //Header
            final int fontHeight = _headerTextView.getLineHeight();

            //Margin top and margin bottom
            _marginTop = DynamicInterface.pxFromDp(5, getContext());
            _marginBottom = DynamicInterface.pxFromDp(5, getContext());

            // Calculating height of the Cell
            _heightOfCell = fontHeight + _marginTop + _marginBottom;

        } else { //Data
            final int fontHeight = _wordTextView.getLineHeight();

            //Margin top and margin bottom
            _marginTop = AppDesignGeometry.MARGIN_VERTICAL_OF_TABLE_CELL(getContext());
            _marginBottom = AppDesignGeometry.MARGIN_VERTICAL_OF_TABLE_CELL(getContext());


            // Calculating height of the Cell
            _heightOfCell = fontHeight + _marginTop + _marginBottom;
        }


        setMeasuredDimension(widthMeasureSpec, _heightOfCell); //wrap_content
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Margins change only on size changes. Each is 3% of the width: 1080 px gives 32 px (32.4
        // truncated).
        _widthOfTheFragment = w;
        //Calculating margins
        _marginLeft = (int) (_widthOfTheFragment * _MARGIN_LEFT_MULTIPLIER);
        _marginRight = (int) (_widthOfTheFragment * _MARGIN_RIGHT_MULTIPLIER);
    }

    /**
     * Header mode: grey background, and the header text fills the cell inside the margins.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //Different layout for header and for data
        if (_isHeader) {
            //Change background
            this.setBackgroundColor(Color.rgb(237, 237, 237));

            //Count the coordinates of the header
            _headerTextView.layout(_marginLeft, _marginTop, _widthOfTheFragment - _marginRight, _heightOfCell - _marginBottom);

        } else { //Data
            //Change background
            this.setBackgroundColor(Color.WHITE);

            //Count the coordinates of words and translations.
            int widthOfWord = 0;
            int widthOfTranslate = 0;

            // 5% of the width, kept as a gap between word and translation: 1080 px gives 54 px.
            int marginMiddle = (int)(_widthOfTheFragment * _MARGIN_MIDDLE_MULTIPLIER);

            //Width of dynamic dots in _translationTextView
            int widthOfDynamicDots = DynamicText.getDynamicWidthOfTruncating(_translateTextView);

            //Width of views
            final int distanceBetweenArrowAndViews = DynamicInterface.pxFromDp(20, getContext());
            // Reserves the right-hand views column. At density 3 and 1080 px: 60 + 32 + 32 = 124
            // px.
            int widthOfViews = distanceBetweenArrowAndViews + _marginRight + _marginRight;

            //Width of word: it can be truncated if the translation is long
            _wordTextView.setText(_wordText);
            widthOfWord = _wordTextView.getRealWidth();

            //Calculating end point of the wordTextView
            int startOfWord = _marginLeft;
            int endOfWord = _marginLeft + widthOfWord;

            //Width of translation text view: not constant
            int widthOfTranslation = _widthOfTheFragment - endOfWord - marginMiddle - widthOfViews - widthOfDynamicDots;

            //Truncating the translation and adding "..." at the end
            String translateTextString = _translateText;
            // The word is never truncated, so the translation gets what is left. Example: 1080 −
            // 332 (word end) − 54 − 124 − 30 (dots) = 540 px. breakText counts how many leading
            // characters fit in that width.
            int amount = _translateTextView.getPaint().breakText(_translateText, true, widthOfTranslation, null);

            // The width of the "..." suffix was reserved in advance through widthOfDynamicDots.
            if (amount < _translateText.length()) {
                translateTextString = _translateText.substring(0, amount);
                translateTextString += "...";
            }

            _translateTextView.setText(translateTextString);
            widthOfTranslate = _translateTextView.getRealWidth();

            //Calculating the points of word, translate and views
            int endOfTranslate = r - widthOfViews;
            // The translation is right-aligned against the views column, so any slack sits between
            // word and translation.
            int startOfTranslate = endOfTranslate - widthOfTranslate;

            //Layouting the subviews
            _wordTextView.layout(startOfWord, _marginTop, endOfWord, _heightOfCell - _marginBottom);
            _translateTextView.layout(startOfTranslate, _marginTop, endOfTranslate, _heightOfCell - _marginBottom);

            //Time to count the widthOfViews
            int widthOfVViewsText = _viewsTextView.getRealWidthOfText(_views);

            // The views column runs from one margin after the translation to one margin before r.
            int startOfViews = endOfTranslate + _marginRight;
            int endScreenPart = r - _marginRight;
            int lengthOfViews = endScreenPart - startOfViews;
            int centerOfViews = startOfViews + lengthOfViews / 2;

            // Centres the count in the column. Halving with integer division can make the text one
            // pixel narrower than measured when the width is odd.
            final int startOfVViewsText = centerOfViews - widthOfVViewsText / 2;
            final int endOfVViewsText = centerOfViews + widthOfVViewsText / 2;
            _viewsTextView.layout(startOfVViewsText, _marginTop, endOfVViewsText, _heightOfCell - _marginBottom);

            //Count the position of line underneath
            //Max width: from _marginLeft to r, height: 1dp.
            final int px = DynamicInterface.pxFromDp(1, getContext());
            // Truncation gives the line its thickness. At px = 1, the top is h − 1, so the line is
            // 1 px thick. At px = 2 with h = 88, 86.5 truncates to 86, so the line is 2 px thick.
            _line.layout(_marginLeft, (int) (_heightOfCell - px * 0.5 - 0.5), r, _heightOfCell);
        }
    }

    /**
     * False, so taps highlight immediately.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

}
