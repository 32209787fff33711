/*
 * Plain view that draws one filled circle of the public radius, centred at (radius, radius), so
 * the circle fills a square view whose side is twice the radius. The paint color is fixed in the
 * constructor: one design color on API 21 and up, and the integer sum of two design colors below
 * that.
 */
package com.bralenex.slovari.Controllers.Extensions.MyToolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;

import com.bralenex.slovari.Design.AppDesignAnimations;

public class MyToolbarAnimationBgView extends View {
    public MyToolbarAnimationBgView(Context context) {
        super(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            paint.setColor(AppDesignAnimations.MY_TOOLBAR_ANIMATION_BG_COLOR2(context));
        } else {
            paint.setColor(AppDesignAnimations.MY_TOOLBAR_ANIMATION_BG_COLOR(context) + AppDesignAnimations.MY_TOOLBAR_ANIMATION_BG_COLOR2(context));
        }
    }

    public int radius;

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(radius, radius, radius, paint);
    }

    private Paint paint = new Paint();
}
