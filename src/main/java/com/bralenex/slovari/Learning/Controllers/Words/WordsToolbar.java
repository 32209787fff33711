/*
 * Toolbar for the words screen, always measured at 44 dp tall. Its back button is shown only when
 * the hosting context reports a collapsed master-detail layout. Visibility is re-checked on every
 * layout pass.
 */
package com.bralenex.slovari.Learning.Controllers.Words;

import android.content.Context;
import android.graphics.Color;

import com.bralenex.slovari.Controllers.Extensions.DynamicInterface;
import com.bralenex.slovari.Controllers.Extensions.MyToolbar.MyToolbarWithBackButtonAndTitle;
import com.bralenex.slovari.Learning.MasterDetailProtocol;
import com.bralenex.slovari.R;

public class WordsToolbar
        extends MyToolbarWithBackButtonAndTitle {

    public WordsToolbar(Context context) {
        super(context);

        setBackgroundColor(Color.RED);

        backButton.setImageResource(R.mipmap.back_icon);

    }
    /**
     * Left empty, so this toolbar does nothing on size changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                widthMeasureSpec,
                DynamicInterface.pxFromDp( 44, getContext()));
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The context must implement MasterDetailProtocol, or the cast throws ClassCastException.
        boolean shouldBeShown =
                ((MasterDetailProtocol)getContext()).isCollapsed();
        // INVISIBLE rather than GONE, so the button keeps its space and the title does not shift.
        backButton.setVisibility(shouldBeShown ? VISIBLE : INVISIBLE);
        super.onLayout(changed,left,top,right,bottom);
    }


}
