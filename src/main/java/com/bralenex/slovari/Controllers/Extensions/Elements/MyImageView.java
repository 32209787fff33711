/*
 * ImageView that keeps a wanted image size in pixels in two public fields. It does not resize
 * itself, so layout code must read them.
 */
package com.bralenex.slovari.Controllers.Extensions.Elements;

import android.content.Context;
import android.widget.ImageView;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;

public class MyImageView extends ImageView{
    public int imageWidth;
    public int imageHeight;


    public MyImageView(Context context) {
        super(context);

    }

    /**
     * Arguments are dp. DynamicInterface.pxFromDp turns them into pixels for the given context's
     * display.
     */
    public void setDrawableWidthAndHeight(int imageWidth, int imageHeight, Context context) {
        this.imageWidth = DynamicInterface.pxFromDp(imageWidth, context);
        this.imageHeight = DynamicInterface.pxFromDp(imageHeight, context);
    }
}
