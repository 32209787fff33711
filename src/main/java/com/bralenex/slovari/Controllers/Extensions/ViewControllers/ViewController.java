/*
 * Frame layout base for screens hosted by the navigation container. Its layout step positions no
 * children, so subclasses must place them.
 */
package com.bralenex.slovari.Controllers.Extensions.ViewControllers;

import android.content.Context;
import android.widget.FrameLayout;

public class ViewController extends FrameLayout {
    public ViewController(Context context) {
        super(context);


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Since super is not called, the frame layout never positions the children here.
        if (changed) {
            //Должен быть определен в сабклассах
            System.out.println("onLayout НЕ РЕАЛИЗОВАН!!!");
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); //Требуется от класса предка

    }

}
