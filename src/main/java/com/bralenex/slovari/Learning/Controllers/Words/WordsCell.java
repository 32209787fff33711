/*
 * RecyclerView row that shows either a section header or a word beside its translation with a
 * LearnProgressView at the left. setHeaderValues and setCellValues pick the mode through _isHeader
 * and visibility, and the bind must come before measuring, since both onMeasure and onLayout
 * branch on it. For word rows onMeasure runs layoutCell on the shared static width without moving
 * children, only to get _dynamicHeight. onSizeChanged stores the width and margins that later
 * passes read, and until some cell has been sized word rows measure as one title line.
 */
package com.bralenex.slovari.Learning.Controllers.Words;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.DynamicText;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyTextField;
import com.bralenex.slovari.Controllers.Extensions.MyRect.MyRect;
import com.bralenex.slovari.Controllers.Extensions.MySize.MySize;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignFonts;
import com.bralenex.slovari.Design.AppDesignGeometry;
import com.bralenex.slovari.Learning.Controllers.Words.Elements.LearnProgressView;
import com.bralenex.slovari.Learning.DataSources.Words.WordsTableDataSourceCell;
import com.bralenex.slovari.Learning.Models.IndexPath;

public class WordsCell extends ViewGroup implements WordsTableDataSourceCell
{
    /**
     * The font sizes are the ones this cell applied last. The width is static and shared by every
     * cell, so one cell changing it changes how all the others measure.
     */
    protected int _USER_DEFAULT_FONT_SIZE;
    protected int _FONT_SIZE_OF_TITLE;
    protected int _FONT_SIZE_OF_SUBTITLE;
    protected int _FONT_SIZE_OF_HEADERS;
    /**
     * Fractions of the width used in onSizeChanged: a 1000 px row gets 45 px on each side.
     */
    protected static double _MARGIN_LEFT_MULTIPLIER = 0.045;    // depends on the width of a view
    protected static double _MARGIN_RIGHT_MULTIPLIER = 0.045;    // depends on the width of a view
    /**
     * Scales the gap between words into the subtitle's right margin in layoutCell: 45 px times
     * 0.67 is 30.15 px.
     */
    static double MARGIN_RIGHT_COEF = 0.67;
    /**
     * Zero until the first onSizeChanged; while zero, onMeasure gives word rows the height of one
     * title line.
     */
    protected static int static_widthOfTheFragment = 0;    // it is used to calculate the height


    protected MyTextField _titleTextView;
    protected MyTextField _subtitleTextView;
    protected MyTextField _headerTextView;

    protected int _sectionIndex;
    /**
     * Set in onMeasure; layoutHeader uses it for the bottom of the header text.
     */
    protected int _heightOfCell;
    protected View _line;
    protected LearnProgressView _learnProgressView;
    protected int _marginLeft;
    protected int _marginRight;
    protected int _marginTop;
    protected int _marginBottom;
    /**
     * Each bind sets this, and recycled cells depend on it to switch measuring, layout and
     * background between the two modes.
     */
    protected boolean _isHeader;


    /**
     * Returning false tells the parent this group does not scroll, so pressed state reaches
     * children at once.
     */
    @Override
    public boolean shouldDelayChildPressedState()
    {
        return false;
    }


    /**
     * Children are added in this order: the three labels, then the separator, then the progress
     * view, so later ones draw over earlier ones.
     */
    public WordsCell(Context context)
    {
        super(context);

        _titleTextView = new MyTextField(context);
        _subtitleTextView = new MyTextField(context);
        _headerTextView = new MyTextField(context);

        _titleTextView.setTextColor(Color.BLACK);
        _subtitleTextView.setTextColor(AppDesignColors.COLOR_OF_WORD_RESULTS_SUBTITLE);

        // Forced, so the new text views get their sizes whatever the cached size holds.
        setDynamicFonts(getContext(), true); // initialisation

        // The header always uses the medium font and is cut with an ellipsis at its end when it
        // runs past its width.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

        _headerTextView.setTypeface(typeface);
        _headerTextView.setEllipsize(TextUtils.TruncateAt.END);

        addView(_titleTextView);
        addView(_subtitleTextView);
        addView(_headerTextView);

        _line = new View(context);
        _line.setBackgroundColor(AppDesignColors.COLOR_OF_STANDARD_SEPARATOR);
        addView(_line);

        _learnProgressView = new LearnProgressView(context);
        addView(_learnProgressView);
    }


    /**
     * Reads the user's base size and gives title and subtitle two sp more, so a base of 16 gives
     * 18 sp; up to 999 wrapped lines are allowed.
     */
    public void setDynamicFonts(Context context, boolean isForcedInitialisation)
    {
        int fontSize = AppDesignFonts.FONT_SIZE_OF_WORD_AND_TRANSLATION(context);

        // Without forcing, sizes are reapplied only when the user setting differs from this cell's
        // cached value.
        if ((isForcedInitialisation == true) || (_USER_DEFAULT_FONT_SIZE != fontSize))
        {
            _USER_DEFAULT_FONT_SIZE = fontSize;

            _FONT_SIZE_OF_TITLE = _USER_DEFAULT_FONT_SIZE + 2;
            _FONT_SIZE_OF_SUBTITLE = _USER_DEFAULT_FONT_SIZE + 2;

            _titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_TITLE);
            _titleTextView.setMaxLines(999);
            _titleTextView.setSingleLine(false);

            // setTextAlignment exists only from API 17, so older devices keep the default
            // alignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                _titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); // for centred text
            }


            _subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_SUBTITLE);
            _subtitleTextView.setMaxLines(999);
            _subtitleTextView.setSingleLine(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                _subtitleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); // for centred text
            }

            // The header size is read again only when the word sizes are, that is when forced or
            // when the base size changed.
            _FONT_SIZE_OF_HEADERS = AppDesignFonts.FONT_SIZE_OF_SIMPLE_CELL_HEADERS(context);
            _headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_HEADERS);
        }
    }


    protected String _wordText;
    protected String _translateText;
    protected IndexPath _indexPath;


    /**
     * Switches the cell to word mode and stores the texts; the labels receive them only when
     * layoutCell runs, and the three percentages go to the progress view.
     */
    @Override
    public void setCellValues(String wordText, String translateText, IndexPath indexPath, boolean isWordBold, double percentage1, double percentage2, double percentage3)
    {
        _isHeader = false;

        _wordText = wordText;
        _translateText = translateText;
        _indexPath = indexPath;


        // Not forced, so a font setting changed since this cell last applied it is picked up on
        // the next bind.
        setDynamicFonts(getContext(), false);

        if (isWordBold)
        {
            // Bold rows load the medium font from assets on each bind and use it for both labels.
            Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Roboto-Medium.ttf");
            _titleTextView.setTypeface(typeface);
            _subtitleTextView.setTypeface(typeface);
        }
        else
        {
            _titleTextView.setTypeface(Typeface.DEFAULT);
            _subtitleTextView.setTypeface(Typeface.DEFAULT);

        }

        _titleTextView.setVisibility(View.VISIBLE);
        _subtitleTextView.setVisibility(View.VISIBLE);

        // The first row of a section hides its top separator; layoutCell also starts that row's
        // line at x 0 rather than at the left margin.
        if (_indexPath.row == 0) // this is the first word
        {
            _line.setVisibility(View.INVISIBLE);
        }
        else
        {
            _line.setVisibility(View.VISIBLE);
        }

        // The header label keeps its old text and bounds in word mode, only hidden, since
        // layoutCell never lays it out.
        _headerTextView.setVisibility(View.INVISIBLE);


        _learnProgressView.setProgress(percentage1, percentage2, percentage3);

        _learnProgressView.setVisibility(View.VISIBLE);

    }


    protected String _headerString;


    /**
     * Switches to header mode; title and subtitle keep their text but are hidden, and the
     * separator is hidden for section 0 or the first row.
     */
    @Override
    public void setHeaderValues(String headerName, int indexOfSection, boolean isFirstRow)
    {
        _isHeader = true;

        _headerString = headerName;
        _sectionIndex = indexOfSection;

        _headerTextView.setText(_headerString);
        _titleTextView.setVisibility(View.INVISIBLE);
        _subtitleTextView.setVisibility(View.INVISIBLE);


        if ((_sectionIndex == 0) || (isFirstRow == true))
        {
            _line.setVisibility(View.INVISIBLE);
        }
        else
        {
            _line.setVisibility(View.VISIBLE);
        }

        _headerTextView.setVisibility(View.VISIBLE);
        _learnProgressView.setVisibility(View.INVISIBLE);
    }


    /**
     * Written by layoutCell as 23 dp plus the taller label's height; read by onMeasure for word
     * rows.
     */
    private int _dynamicHeight;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Header height is one line plus 6 dp above and 5 dp below; at 3 px per dp those margins
        // are 18 and 15 px.
        if (_isHeader)
        {
            int txtHeight = _headerTextView.getLineHeight();

            _marginTop = DynamicInterface.pxFromDp(6, this.getContext());
            _marginBottom = DynamicInterface.pxFromDp(5, this.getContext());

            // An empty header keeps only the two margins as its height; the string must have been
            // set by setHeaderValues.
            if (_headerString.length() == 0)
            {
                _heightOfCell = _marginTop + _marginBottom;
            }
            else
            {
                _heightOfCell = txtHeight + _marginTop + _marginBottom;
            }
        }
        else
        {
            int frameOfTitleSizeHeight = _titleTextView.getLineHeight();

            // Only layoutHeader reads these margins; the word-row height below does not add them.
            _marginTop = AppDesignGeometry.MARGIN_VERTICAL_OF_TABLE_CELL(this.getContext());
            _marginBottom = _marginTop;

            // A layout pass on a 9999 px tall frame with sublabels off only refreshes
            // _dynamicHeight; the height is the larger of that and one title line.
            if (static_widthOfTheFragment != 0)
            {
                boolean changed = false;
                int top = 0;
                int left = 0;
                int right = static_widthOfTheFragment;
                int bottom = 9999;
                this.layoutCell(changed, left, top, right, bottom, false, false);
                _heightOfCell = Math.max(frameOfTitleSizeHeight, _dynamicHeight);
            }
            else
            {
                _heightOfCell = frameOfTitleSizeHeight;
            }
        }

        // it is needed to set the value that was made up to this point
        setMeasuredDimension(widthMeasureSpec, _heightOfCell);
    }


    /**
     * Each cell writes its width into the shared static, so the last sized row sets the width that
     * every cell measures with.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        WordsCell.this.static_widthOfTheFragment = w;

        // Margins are 4.5% of that width: 1080 px gives 48.6, cut to 48 px.
        this._marginLeft = (int) (WordsCell.this.static_widthOfTheFragment * _MARGIN_LEFT_MULTIPLIER);
        // _marginRight converted into an integer
        this._marginRight = (int) (WordsCell.this.static_widthOfTheFragment * _MARGIN_RIGHT_MULTIPLIER);
    }


    /**
     * Sets the header background, places the text between the margins inside _heightOfCell and
     * draws the separator along the top edge.
     */
    protected void layoutHeader(boolean changed, int left, int top, int right, int bottom)
    {
        setBackgroundColor(AppDesignColors.COLOR_OF_SIMPLE_HEADER_BACKGROUND);

        _headerTextView.layout(_marginLeft, _marginTop, WordsCell.this.static_widthOfTheFragment - _marginRight, _heightOfCell - _marginBottom);

        int dpValueFortHeightOfCutPixels = 1;
        int widtOfCutPixels = DynamicInterface.pxFromDp(dpValueFortHeightOfCutPixels, this.getContext());

        // The separator is half of 1 dp, rounded: at 3 px per dp, (int)(1.5 + 0.5) gives 2 px.
        _line.layout(0, 0, right, (int) (widtOfCutPixels * 0.5 + 0.5));
    }


    /**
     * Uses the mode chosen by the last bind; word rows lay out all children, headers only the
     * header and line.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        if (_isHeader)
        {
            layoutHeader(changed, left, top, right, bottom);
        }
        else // CELL
        {
            layoutCell(changed, left, top, right, bottom, true, true);
        }
    }


    /**
     * Sizes and places the word-row labels. Both start again from their full sizes, so the shrink
     * steps below never add up across repeated measure and layout passes. With
     * shouldLayoutSublabels false, as onMeasure calls it, only text, font sizes and _dynamicHeight
     * change and no child is moved.
     */
    protected void layoutCell(boolean changed, int left, int top, int right, int bottom, boolean shouldLayoutSublabels, boolean isOnLayout)
    {
        // it is needed to set the default size
        _titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_TITLE);
        _subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_SUBTITLE);


        // Logic of drawing a cell

        final int PROCESSED_HEIGHT_OF_TABLE_CELL = 77;
        // The title starts at 52 dp, past the progress view, which spans 8 to 44 dp.
        final int LEFTMARGIN = DynamicInterface.pxFromDp(52, this.getContext());

        // Added to the taller label's height to give _dynamicHeight.
        final int TOPMARGIN_FOR_CELL = DynamicInterface.pxFromDp(23, this.getContext());


        // White is set on each word layout because a recycled cell may still carry the header
        // background.
        setBackgroundColor(Color.WHITE);

        // определить текст для Title и Subtitle
        _titleTextView.setText(_wordText);
        // The labels get the stored texts here, so measuring below always uses the texts of the
        // current bind.
        _subtitleTextView.setText(_translateText);


        MyRect frameOfTitleLabel;
        MyRect frameOfSubtitleLabel;

        // общая ширина ячейки равна
        double widthOfTheCell = (right - left);
        // The gap is 4.5% of the width given: 45 px for a 1000 px row.
        double marginBetweenWords = widthOfTheCell * 0.045;
        // 77 dp is 231 px at 3 px per dp.
        double processedHeightOfCell = DynamicInterface.pxFromDp(PROCESSED_HEIGHT_OF_TABLE_CELL, this.getContext());
        // With a 45 px gap the right margin is 30.15 px, and subtitleOriginX below is 231 / 2 -
        // 30.15 = 85.35 px.
        double rightOfSubtitleMargin = marginBetweenWords * MARGIN_RIGHT_COEF;

        // смещение для subtitle: половина обработанной высоты ячейки
        double subtitleOriginX = (processedHeightOfCell / 2);
        // минус margin справа
        subtitleOriginX -= rightOfSubtitleMargin;

        double widthOfTheCellForTitle = widthOfTheCell;

        // минус левый отступ
        // The shared width for both labels is the cell width minus 52 dp, the gap and the right
        // margin. At 1000 px and 3 px per dp: 1000 - 156 - 45 - 30.15 = 768.85.
        widthOfTheCellForTitle -= LEFTMARGIN;

        // минус getMarginForSubtitle
        widthOfTheCellForTitle -= marginBetweenWords;

        // минус margin справа
        widthOfTheCellForTitle -= rightOfSubtitleMargin;

        // The title first gets at most half the shared width: 768.85 / 2 = 384.425, rounded up to
        // 385 px.
        double maxWidthOfTheTitleLabel = widthOfTheCellForTitle / 2;

        // These first measurements only pick the font step; the subtitle is measured in the width
        // the title leaves.
        MySize sizeOfTitle = DynamicText.getDynamicWidthAndHeightOfTextView(_titleTextView, (int) Math.ceil(maxWidthOfTheTitleLabel), Layout.Alignment.ALIGN_NORMAL);
        MySize sizeOfSubtitle = DynamicText.getDynamicWidthAndHeightOfTextView(_subtitleTextView, (int) Math.ceil(widthOfTheCellForTitle - sizeOfTitle.width), Layout.Alignment.ALIGN_CENTER);


        // Six or more lines drop the title by 3 sp, four or more by 2, two or more by 1, so an 18
        // sp title wrapping to three lines becomes 17 sp.
        if ((sizeOfTitle.height) >= (_titleTextView.getLineHeight() * 6))
        {
            // 3
            _titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_TITLE - 3);
        }
        else if ((sizeOfTitle.height) >= (_titleTextView.getLineHeight() * 4))
        {
            // 2
            _titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_TITLE - 2);
        }
        else if ((sizeOfTitle.height) >= (_titleTextView.getLineHeight() * 2))
        {
            // 1
            _titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_TITLE - 1);
        }
        else
        {
            // 0 // standard
            _titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_TITLE);
        }


        // The subtitle steps down on the same scale, on its own height alone.
        if ((sizeOfSubtitle.height) >= (_subtitleTextView.getLineHeight() * 6))
        {
            //3
            _subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_SUBTITLE - 3);
        }
        else if ((sizeOfSubtitle.height) >= (_subtitleTextView.getLineHeight() * 4))
        {
            // 2
            _subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_SUBTITLE - 2);
        }
        else if ((sizeOfSubtitle.height) >= (_subtitleTextView.getLineHeight() * 2))
        {
            // 1
            _subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_SUBTITLE - 1);
        }
        else
        {
            // 0 // standard
            _subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, _FONT_SIZE_OF_SUBTITLE);
        }

        // но при этом размещение будет многоэтапным

        // 1. Найти ширину текста по заголовку
        MySize dynamicSizeOfTitle = DynamicText.getDynamicWidthAndHeightOfTextView
                (
                        _titleTextView,
                        (int) Math.ceil(maxWidthOfTheTitleLabel),
                        Layout.Alignment.ALIGN_NORMAL
                );


        // 2. Найти ширину текста по значку
        // Remeasured at the shrunken sizes. The two labels alternate, each taking the width the
        // other leaves, so a short translation lets the title grow past half.
        MySize dynamicSizeOfSubtitle = DynamicText.getDynamicWidthAndHeightOfTextView(_subtitleTextView, (int) Math.ceil(widthOfTheCellForTitle - dynamicSizeOfTitle.width), Layout.Alignment.ALIGN_CENTER);


        // 3. Пересчитать ширину текста по заголовку
        MySize dynamicSizeOfTitle2 = DynamicText.getDynamicWidthAndHeightOfTextView(_titleTextView, (int) Math.ceil(widthOfTheCellForTitle - dynamicSizeOfSubtitle.width), Layout.Alignment.ALIGN_NORMAL);


        // 4. Пересчитать ширину текста по значку
        double widthOfDecreasedTitle = dynamicSizeOfTitle2.width;
        // The final title width decides the subtitle's last measurement, and these two final sizes
        // give both frames.
        MySize dynamicSizeOfSubtitle2 = DynamicText.getDynamicWidthAndHeightOfTextView(_subtitleTextView, (int) Math.ceil(widthOfTheCellForTitle - widthOfDecreasedTitle), Layout.Alignment.ALIGN_CENTER);


        // 5. Определить высоту ячейки
        // самая высокая ячейка из заголовка и значка
        double heightOfTheCell = dynamicSizeOfTitle2.height > dynamicSizeOfSubtitle2.height ? dynamicSizeOfTitle2.height : dynamicSizeOfSubtitle2.height;
        // A 120 px tall label with 23 dp at 3 px per dp gives 69 + 120 = 189 px.
        _dynamicHeight = (int) Math.ceil(TOPMARGIN_FOR_CELL + heightOfTheCell);


        // 6. Вычислить координату x для области значка
        frameOfTitleLabel = new MyRect(LEFTMARGIN, 0, dynamicSizeOfTitle2.width, dynamicSizeOfTitle2.height);

        // Centres the subtitle in the span right of the title's left edge, then shifts it by
        // subtitleOriginX: 85.35 + 156 + (1000 - 156) / 2 - 200 / 2 = 563.35 for a 200 px
        // subtitle.
        double xForPartOfTheSubtitleWord = subtitleOriginX + frameOfTitleLabel.x + (widthOfTheCell - frameOfTitleLabel.x) / 2.0 - dynamicSizeOfSubtitle2.width / 2;

        // доходит ли этот блок до правого margin
        double autoWidthOfRightpieceOfSubtitleWord = (widthOfTheCell - xForPartOfTheSubtitleWord - dynamicSizeOfSubtitle2.width);

        // правый край заголовка
        double rightOfTheTitleWord = frameOfTitleLabel.x + dynamicSizeOfTitle2.width;


        // A 385 px title ends at 541, and 541 + 45 = 586 passes 563.35, so the subtitle starts at
        // 586 at its measured width.
        if (rightOfTheTitleWord + marginBetweenWords > xForPartOfTheSubtitleWord)
        {
            // 1. Сдвинуть по разведению
            @SuppressLint("DrawAllocation") MyRect fullSpaceRectOfSubtitleWord = new MyRect((int) (rightOfTheTitleWord + marginBetweenWords), 0, dynamicSizeOfSubtitle2.width, dynamicSizeOfSubtitle2.height);
            frameOfSubtitleLabel = fullSpaceRectOfSubtitleWord;
        }
        else
        {
            // When less than the right margin is left beyond the centred subtitle, it starts after
            // the title and gap and takes the whole remaining shared width.
            if (autoWidthOfRightpieceOfSubtitleWord < rightOfSubtitleMargin)
            {
                // 2. Поверхностное рассчитывание
                @SuppressLint("DrawAllocation") MyRect yesSpaceRectOfSubtitleWord = new MyRect((int) (rightOfTheTitleWord + marginBetweenWords), 0, (int) (widthOfTheCellForTitle - widthOfDecreasedTitle), dynamicSizeOfSubtitle2.height);
                frameOfSubtitleLabel = yesSpaceRectOfSubtitleWord;
            }
            else
            {
                // 3. Удачное размещение
                @SuppressLint("DrawAllocation") MyRect yesSpaceRectOfSubtitleWord2 = new MyRect((int) (xForPartOfTheSubtitleWord), 0, dynamicSizeOfSubtitle2.width, dynamicSizeOfSubtitle2.height);
                frameOfSubtitleLabel = yesSpaceRectOfSubtitleWord2;
            }
        }

        // Printed to standard output on every measure and layout pass of a word row.
        System.out.println("frameOfTitleLabel.x " + frameOfTitleLabel.x);
        System.out.println("frameOfTitleLabel.getRight() " + frameOfTitleLabel.getRight());


        // 7. Вычислить координату y для областей
        // each label is centred vertically: half of the cell height minus half of the label height

        if (shouldLayoutSublabels)
        {
            // Each label is centred in the height the caller passed (bottom - top).
            double y = 0.5 * (bottom - top);
            // Each label is centred in bottom - top: a 189 px row and a 120 px label give 94.5 -
            // 60 = 34.5, rounded up to 35.
            y -= 0.5 * (frameOfTitleLabel.getBottom() - (double) frameOfTitleLabel.y);

            // left top right bottom
            _titleTextView.layout(frameOfTitleLabel.x, (int) (Math.ceil(y)), frameOfTitleLabel.getRight(), (int) (Math.ceil(y + frameOfTitleLabel.height)));

            // Restarted from the middle so the subtitle is centred by its own height, not offset
            // from the title.
            y = 0.5 * (bottom - top);
            // use 1/2
            y -= 0.5 * (frameOfSubtitleLabel.getBottom() - (double) frameOfSubtitleLabel.y);

            _subtitleTextView.layout(frameOfSubtitleLabel.x, (int) (Math.ceil(y)), frameOfSubtitleLabel.getRight(), (int) (Math.ceil(y + frameOfSubtitleLabel.height)));

            int dpValueFortHeightOfCutPixels = 1;
            int btmOfCutPixels = DynamicInterface.pxFromDp(dpValueFortHeightOfCutPixels, this.getContext());


            // The separator runs along the top from 0 or the left margin to the right edge, half
            // of 1 dp thick.
            _line.layout(_indexPath.row == 0 ? 0 : _marginLeft, 0, right, (int) (btmOfCutPixels * 0.5 + 0.5));


            // The progress view spans 8 to 44 dp across: 24 to 132 px at 3 px per dp.
            int leftFromEdgeToProgressView = DynamicInterface.pxFromDp(8, this.getContext());
            int topFromTopOfCellToProgressView = DynamicInterface.pxFromDp(6, this.getContext());

            int leftFromEdgeToProgressView2 = DynamicInterface.pxFromDp(44, this.getContext());

            // Its height is 43 - 6 dp, which is 129 - 18 = 111 px at 3 px per dp.
            int heightOfProgressView = DynamicInterface.pxFromDp(43, this.getContext()) - topFromTopOfCellToProgressView;

            // Centred, then moved 4 dp down: in a 189 px row, ceil(94.5 - 55.5) + 12 = 51.
            int y2 = (int) Math.ceil( 0.5 * (bottom - top) - 0.5 * heightOfProgressView) + DynamicInterface.pxFromDp(4, this.getContext());


            _learnProgressView.layout(leftFromEdgeToProgressView, y2, leftFromEdgeToProgressView2, y2 + heightOfProgressView);
        }
    }
}
