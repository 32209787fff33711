/*
 * FrameLayout with the three standard view constructors, each passing straight to FrameLayout.
 * createSubviews takes a context but has an empty body, so the container holds no children of its
 * own.
 */
package com.bralenex.slovari.Learning.Controllers.Lessons.Preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LessonPreviewFragmentContainer extends FrameLayout
{
    public LessonPreviewFragmentContainer(Context context)
    {
        super(context);
    }


    public LessonPreviewFragmentContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public LessonPreviewFragmentContainer(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }


    public void createSubviews(Context context)
    {
    }
}
