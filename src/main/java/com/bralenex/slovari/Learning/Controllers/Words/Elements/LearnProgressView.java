/*
 * Draws three stacked horizontal progress bars, one per value passed to setProgress. Each bar is a
 * rounded grey track with a blue fill drawn from the left. setProgress only stores the values, and
 * onDraw calls drawProgressLine once per bar. The shared paint is reset before every shape, and
 * each clip is bracketed by canvas.save and restore so one bar's clip never reaches the next.
 */
package com.bralenex.slovari.Learning.Controllers.Words.Elements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Learning.Extensions.MyPoint;

public class LearnProgressView extends View
{
    // Values between 0 and 1 are clamped to [0.23, 0.9] so partial progress stays visible
    public void setProgress(double progress1, double progress2, double progress3)
    {
        if(progress1 > 0 && progress1 < 0.23)
        {
            _progress1 = 0.23;
        }
        else
        {
            if(progress1 > 0.9 && progress1 < 1)
            {
                _progress1 = 0.9;
            }
            else
            {
                _progress1 =  progress1;
            }
        }

        if(progress2 > 0 && progress2 < 0.23)
        {
            _progress2 = 0.23;
        }
        else
        {
            if(progress2 > 0.9 && progress2 < 1)
            {
                _progress2 = 0.9;
            }
            else
            {
                _progress2 =  progress2;
            }
        }

        if(progress3 > 0 && progress3 < 0.23)
        {
            _progress3 = 0.23;
        }
        else
        {
            if(progress3 > 0.9 && progress3 < 1)
            {
                _progress3 = 0.9;
            }
            else
            {
                _progress3 = progress3;
            }
        }
    }

    /**
     * Created anew in each onDraw and reused by every drawProgressLine call, so drawProgressLine
     * relies on onDraw having run first.
     */
    private Paint paint;
    /**
     * Stored, already-clamped fractions for the top, middle and bottom bar.
     */
    private double _progress1;
    private double _progress2;
    private double _progress3;
    public int radius;

    // constructor
    public LearnProgressView(Context context)
    {
        super(context);

        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        MyPoint point1 = new MyPoint(0,0);
        // Rows start 11 apart while each bar is 9 tall (pxFromDp inputs), leaving a gap of 2
        // between bars.
        MyPoint point2 = new MyPoint(0, DynamicInterface.pxFromDp(11,getContext()));
        MyPoint point3 = new MyPoint(0, DynamicInterface.pxFromDp(22, getContext()));

        paint = new Paint();

        drawProgressLine(getContext(), canvas, point1, width, _progress1);
        drawProgressLine(getContext(), canvas, point2, width, _progress2);
        drawProgressLine(getContext(), canvas, point3, width, _progress3);
    }

    /**
     * When progress is below 1 this draws the grey track, and when it is above 0 it draws the blue
     * fill and its outline over that fraction of the width. So 0 draws only the track, 1 draws
     * only a full blue bar, and a negative value draws only the track.
     */
    public void drawProgressLine(Context context, Canvas canvas, MyPoint point, int width, double progress_)
    {
        float lineWidth = DynamicInterface.pxFromDp(0.5F, getContext());
        float lineHeight = DynamicInterface.pxFromDp(9, getContext());

        // Half the 0.5 stroke is inset on every side so the outline stays inside the 9-tall slot.
        // That gives an offset of 0.25, an inner height of 8.5 and a corner radius of 4.25; half
        // the height makes both ends semicircular.
        float linePlaceOffset = lineWidth / 2;
        float linePlaceWidth = width - lineWidth;
        float linePlaceHeight = lineHeight - lineWidth;
        float linePlaceRadius = linePlaceHeight / 2;

        // Vertical midpoint of the bar (4.5), used to split the fill into an upper and a lower
        // gradient band.
        float lineYRadius = lineHeight / 2;

        double epsilon = 0.00001;

        int noProgressColor = Color.rgb(128,128,128);

        if(progress_ < 1)
        {
            //background
            {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(noProgressColor); //NO PROGRESS COLOR
                paint.setStrokeWidth(lineWidth);

                //define ROUNDED rect for clip
                float roundedX1 = point.x + linePlaceOffset;
                float roundedY1 = point.y + linePlaceOffset;
                float roundedX2 = point.x + linePlaceOffset + linePlaceWidth;
                float roundedY2 = point.y + linePlaceOffset + linePlaceHeight;

                RectF roundedRect = new RectF(roundedX1, roundedY1, roundedX2, roundedY2);

                // The outline is stroked before the clip is set, because clipping to the same
                // rounded rect would cut off the outer half of the stroke.
                canvas.drawRoundRect(roundedRect, linePlaceRadius, linePlaceRadius, paint);

                paint.reset();
                paint.setAntiAlias(true);

                // Matched by the restore at the end of the sub background block, so only the grey
                // gradient is clipped to the rounded track.
                canvas.save();

                Path path = new Path();
                path.addRoundRect(roundedRect, linePlaceRadius, linePlaceRadius, Path.Direction.CW);

                canvas.clipPath(path);
            }

            //sub background
            {
                paint.reset();
                paint.setAntiAlias(true);

                int black1 = Color.rgb(0x88,0x88,0x88); //136
                int black2 = Color.rgb(0xC3,0xC3,0xC3); //195
                int black3 = Color.rgb(0xDA,0xDA,0xDA); //218

                int colorsBackLeft[] = new int[] {black1,black2,black3};

                MyPoint p1 = new MyPoint( 0, 0);
                // The grey gradient goes from dark to light, from the top down to 4.0 (midpoint
                // minus stroke width), and fills only that upper band of the track.
                MyPoint p2 = new MyPoint( 0, lineYRadius - lineWidth);

                Shader shader = new LinearGradient(point.x+p1.x, point.y+p1.y, point.x+p2.x, point.y+p2.y,
                        colorsBackLeft, null, Shader.TileMode.CLAMP);

                paint.setStyle(Paint.Style.FILL);
                paint.setShader(shader);

                float x1 = point.x + linePlaceOffset;
                float y1 = point.y + linePlaceOffset;
                float x2 = point.x + linePlaceOffset + linePlaceWidth;
                float y2 = point.y + linePlaceOffset + p2.y;

                RectF newRect = new RectF(x1, y1, x2, y2);

                canvas.drawRect(newRect, paint);

                canvas.restore();
            }
        }

        if(progress_ > 0)
        {
            // The fill width is the fraction of the inner width: an inner width of 200 at 0.23
            // gives 46. Its horizontal corner radius is half that, capped at the track radius of
            // 4.25, so a fill narrower than 8.5 gets smaller corners that still fit.
            float progressLeft = (float) (linePlaceWidth * progress_);
            float progressRadius = progressLeft / 2;
            if(progressRadius >= linePlaceRadius) {progressRadius = linePlaceRadius;}

            //background
            {
                // This clip is sized to the fill width. It trims both gradient bands below, which
                // are drawn across the whole inner width, and is restored after the lower band.
                canvas.save();

                Path path = new Path();
                float x1 = point.x + linePlaceOffset;
                float y1 = point.y + linePlaceOffset;
                float x2 = point.x + linePlaceOffset + progressLeft;
                float y2 = point.y + linePlaceOffset + linePlaceHeight;
                path.addRoundRect(new RectF(x1, y1, x2, y2), progressRadius, linePlaceRadius, Path.Direction.CW);

                canvas.clipPath(path);
            }

            //sub background
            {
                paint.reset();
                paint.setAntiAlias(true);

                int colorsBackLeft[] = new int[] {Color.rgb(198,221,252),Color.rgb(118,164,228)};

                MyPoint p1 = new MyPoint(0,0);
                MyPoint p2 = new MyPoint(0, lineYRadius);

                Shader gradient = new LinearGradient(point.x + p1.x, point.y + p1.y, point.x + p2.x, point.y + p2.y,
                        colorsBackLeft, null, Shader.TileMode.CLAMP);

                paint.setShader(gradient);
                paint.setStyle(Paint.Style.FILL);

                float x1 = point.x + linePlaceOffset;
                float y1 = point.y + linePlaceOffset;
                float x2 = point.x + linePlaceOffset + linePlaceWidth;
                float y2 = point.y + linePlaceOffset + p2.y;

                RectF newRect = new RectF(x1, y1, x2, y2);

                canvas.drawRect(newRect, paint);
            }

            //sub heigth background
            {
                paint.reset();
                paint.setAntiAlias(true);

                int colorsBackLeft[] = new int[] {Color.rgb(36,114,210),Color.rgb(57,142,244)};

                // The lower band starts just past the midpoint, and its rect reaches 4.5 + 9 =
                // 13.5, beyond the bar. The clip trims it to the fill shape, and because it is
                // drawn later it covers the overlap with the upper band.
                MyPoint p1 = new MyPoint(0,(float)(lineYRadius+epsilon));
                MyPoint p2 = new MyPoint(0, lineHeight);

                Shader gradient = new LinearGradient(point.x+p1.x, point.y+p1.y, point.x+p2.x, point.y+p2.y,
                        colorsBackLeft, null, Shader.TileMode.CLAMP);

                paint.setShader(gradient);
                paint.setStyle(Paint.Style.FILL);

                float x1 = point.x + linePlaceOffset;
                float y1 = point.y + p1.y;
                float x2 = point.x + linePlaceOffset + linePlaceWidth;
                float y2 = point.y + p1.y + p2.y;

                RectF newRect = new RectF(x1, y1, x2, y2);

                canvas.drawRect(newRect, paint);

                //reset clip
                canvas.restore();
            }

            //stroke background
            {
                // Drawn after the clip is restored so the whole stroke shows; it outlines only the
                // filled part.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.rgb(46, 105, 171)); //#2e69ab
                paint.setStrokeWidth(lineWidth);

                float roundedX1 = point.x + linePlaceOffset;
                float roundedY1 = point.y + linePlaceOffset;
                float roundedX2 = point.x + linePlaceOffset + progressLeft;
                float roundedY2 = point.y + linePlaceOffset + linePlaceHeight;

                RectF roundedRect = new RectF(roundedX1, roundedY1, roundedX2, roundedY2);

                canvas.drawRoundRect(roundedRect, linePlaceRadius, linePlaceRadius, paint);
            }
        }
    }
}
