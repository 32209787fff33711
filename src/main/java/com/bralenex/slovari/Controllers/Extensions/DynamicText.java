/*
 * Measures text drawn with a TextView's own paint: single-line pixel width, the width of an
 * ellipsis, and wrapped height or size through StaticLayout. The width-and-height methods first
 * cap the layout width at the text's natural width, so short text yields a tight box instead of
 * the full limit. The ellipsis width is cached in static fields shared across all views.
 */
package com.bralenex.slovari.Controllers.Extensions;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import com.bralenex.slovari.Controllers.Extensions.MySize.MySize;

public class DynamicText {

    /**
     * Cache key for the ellipsis width; it starts at size 0 and a null typeface, so the first call
     * with a real text size measures.
     */
    private static float lastFontSize;
    private static Typeface lastTypeface;
    private static int lastTruncatingWidth;

    public static int getDynamicWidthOfTextView2(TextView textView) {
        CharSequence charSequence = textView.getText();
        TextPaint textPaint = textView.getPaint();
        // Rounded up, so a view this wide holds the whole text.
        return (int)Math.ceil(textPaint.measureText(charSequence, 0, charSequence.length()));
    }

    public static int getDynamicWidthOfText2(TextView textView, String text) {
        TextPaint textPaint = textView.getPaint();
        // Measures any given string rather than the view's own text, still at the view's paint.
        return (int)Math.ceil(textPaint.measureText(text, 0, text.length()));
    }

    public static int getDynamicWidthOfTruncating(TextView textView) {

        float fontSize = textView.getTextSize();
        Typeface typeface = textView.getPaint().getTypeface();
        if (lastFontSize != fontSize || lastTypeface != typeface) {

            // Width of the three-dot ellipsis at the view's current paint, measured only when the
            // text size or the typeface changes.
            lastTruncatingWidth = (int) textView.getPaint().measureText("...", 0, 3);
            lastFontSize = fontSize;
            lastTypeface = typeface;
        }

        return lastTruncatingWidth;
    }

    public static int getDynamicHeightOfTextView(TextView textView, int width, Layout.Alignment alignment) {

        String str = textView.getText().toString();
        TextPaint paint = textView.getPaint();

        // Wraps at the given width with normal line spacing and no extra padding; the result is
        // the total height of all lines.
        StaticLayout myStaticLayout = new StaticLayout(str, paint, width, alignment, 1.0f, 0.0f, false);

        return myStaticLayout.getHeight();
    }

    public static MySize getDynamicWidthAndHeightOfTextView(TextView textView, int maxWidth, Layout.Alignment alignment) {

        // With a natural width of 80 and maxWidth 200 the layout is 80 wide; with a natural width
        // of 300 it is capped at 200 and the text wraps.
        double maxWidthForTextOfStaticLayout =
                Math.ceil(
                        Math.min(
                                (double)maxWidth,
                                (double)DynamicText.getDynamicWidthOfTextView2(textView)));


        String str = textView.getText().toString();
        TextPaint paint = textView.getPaint();

        StaticLayout myStaticLayout = new StaticLayout(str, paint, (int)maxWidthForTextOfStaticLayout, alignment, 1.0f, 0.0f, false);

        // StaticLayout.getWidth returns the width passed to its constructor, not the widest line.
        return new MySize(myStaticLayout.getWidth(), myStaticLayout.getHeight());
    }

    /**
     * Same computation as the public method, reachable only from subclasses and this package.
     */
    protected static MySize getDynamicWidthAndHeightOfTextView2(TextView textView, int maxWidth, Layout.Alignment alignment) {

        double maxWidthForTextOfStaticLayout =
                Math.ceil(
                        Math.min(
                                (double)maxWidth,
                                (double)DynamicText.getDynamicWidthOfTextView2(textView)));


        String str = textView.getText().toString();
        TextPaint paint = textView.getPaint();

        StaticLayout myStaticLayout = new StaticLayout(str, paint, (int)maxWidthForTextOfStaticLayout, alignment, 1.0f, 0.0f, false);

        return new MySize(myStaticLayout.getWidth(), myStaticLayout.getHeight());
    }
}
