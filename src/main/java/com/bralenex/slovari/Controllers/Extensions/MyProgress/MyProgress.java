/*
 * Draws a gray panel holding a title, a message and a download icon, and can add itself to a
 * parent view group and later remove itself. The constructor creates and adds the three children.
 * onLayout stacks the title and then the message at the top left, both limited to 70 percent of
 * the panel width, and places the icon in a fixed box. dismiss reads the parent stored by
 * showAtParent, so showAtParent has to run first.
 */
package com.bralenex.slovari.Controllers.Extensions.MyProgress;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralenex.slovari.Controllers.Extensions.Elements.MyMultilineTextView;

import java.lang.ref.WeakReference;

public class MyProgress extends ViewGroup {
    public MyProgress(Context context, String title, String message) {
        super(context);

        titleTextView = new MyMultilineTextView(context);
        messageTextView = new MyMultilineTextView(context);
        imageView = new ImageView(context);

        titleTextView.setText(title);
        messageTextView.setText(message);
        imageView.setImageResource(android.R.drawable.stat_sys_download);

        this.setBackgroundColor(Color.LTGRAY);
        titleTextView.setBackgroundColor(Color.RED);
        messageTextView.setBackgroundColor(Color.GREEN);

        this.addView(titleTextView);
        this.addView(messageTextView);
        this.addView(imageView);
    }
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // For a panel 1000 pixels wide, text gets 700; each text view's height is measured for
        // that width before it is laid out.
        int maxWidthForText = (int) ((right - left) * 0.7); //температурный костыль

        int heightOfTitleTextView = titleTextView.getRealHeightForMaxWidth(maxWidthForText, Layout.Alignment.ALIGN_NORMAL);
        titleTextView.layout(
                0,
                0,
                maxWidthForText,
                heightOfTitleTextView
        );
        int heightOfMessageTextView = messageTextView.getRealHeightForMaxWidth(maxWidthForText, Layout.Alignment.ALIGN_NORMAL);
        // Fixed coordinates, not derived from the panel size or from the text heights.
        imageView.layout(300,300,600,600);
        messageTextView.layout(
                0,
                heightOfTitleTextView,
                maxWidthForText,
                heightOfTitleTextView + heightOfMessageTextView
        );
    }

    public void showAtParent(ViewGroup parent) {
        _weakParent = new WeakReference<>(parent);
        parent.addView(this);
    }

    public void dismiss() {
        _weakParent.get().removeView(this);
    }

    WeakReference<ViewGroup> _weakParent;
    MyMultilineTextView titleTextView;
    MyMultilineTextView messageTextView;
    ImageView imageView;
}
