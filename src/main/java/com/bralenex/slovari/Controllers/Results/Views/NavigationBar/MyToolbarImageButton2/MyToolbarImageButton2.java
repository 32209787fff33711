/*
 * Builds a toolbar button from an image centred in the cell and a background-less MyButton that
 * covers the whole cell on top of it. Touch and click listeners set on this view go to the inner
 * button, so the button handles the input while the image is only drawn. Height is fixed at 44dp
 * and the width comes from the parent's measure spec.
 */
package com.bralenex.slovari.Controllers.Results.Views.NavigationBar.MyToolbarImageButton2;

import android.content.Context;
import android.widget.ImageView;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.Elements.MyButton;
import com.bralenex.slovari.Controllers.Extensions.ViewControllers.MyViewGroup;

public class MyToolbarImageButton2 extends MyViewGroup {

    public ImageView _imageView;
    public MyButton _myButton;

    public void setImageResource(int resId) {
        _imageView.setImageResource(resId);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // The inner button is stretched over the whole cell above the image, so listeners must sit
        // on it to receive events.
        _myButton.setOnTouchListener(l);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        _myButton.setOnClickListener(l);
    }

    public MyToolbarImageButton2(Context context) {
        super(context);

        _imageView = new ImageView(context);
        addView(_imageView);

        _myButton = new MyButton(context);
        // Added after the image, so it is drawn and hit-tested above it.
        addView(_myButton);

        // Clearing the background keeps the image beneath visible.
        _myButton.setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, DynamicInterface.pxFromDp(44, getContext()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutCell(changed, l, t, r, b, true, true);
    }

    protected void layoutCell(boolean changed, int l, int t, int r, int b, boolean layoutSecondImage, boolean layoutThirdImage) {
        int width = r - l;
        int height = b - t;

        // The drawable's intrinsic size is read here, so setImageResource must be called before
        // the first layout.
        int imageWidth = _imageView.getDrawable().getIntrinsicWidth();
        int imageHeight = _imageView.getDrawable().getIntrinsicHeight();

        // Centres the image at its intrinsic size, e.g. a 100x44 cell and a 24x24 image give
        // bounds 38,10,62,34.
        _imageView.layout((int) (width * 0.5 - imageWidth * 0.5), (int) (height * 0.5 - imageHeight * 0.5), (int) (width * 0.5 + imageWidth * 0.5), (int) (height * 0.5 + imageHeight * 0.5));

        _myButton.layout(0, 0, width, height);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
