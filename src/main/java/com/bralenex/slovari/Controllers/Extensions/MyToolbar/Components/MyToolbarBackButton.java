/*
 * Toolbar image button, created from code, that shows the back icon mipmap on the transparent
 * background set by its parent class.
 */
package com.bralenex.slovari.Controllers.Extensions.MyToolbar.Components;

import android.content.Context;

import com.bralenex.slovari.R;

public class MyToolbarBackButton extends MyToolbarImageButton {

    public MyToolbarBackButton(Context context) {
        super(context);
        setImageResource(R.mipmap.back_icon);
    }

}
