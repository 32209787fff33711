/*
 * NavigationController that, while it is constructed, makes one LessonPreviewFragmentContainer,
 * calls its createSubviews and adds it as a child view. The container stays reachable through a
 * public field after construction.
 */
package com.bralenex.slovari.Learning.Controllers.Lessons.Preview;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.ViewControllers.NavigationController;

public class LessonPreviewNavigationController extends NavigationController
{
    public LessonPreviewFragmentContainer lessonPreviewFragmentContainer;


    public LessonPreviewNavigationController(Context context)
    {
        super(context);

        // ---------- LESSON PREVIEW FRAGMENT CONTAINER -----------
        lessonPreviewFragmentContainer = new LessonPreviewFragmentContainer(context);
        lessonPreviewFragmentContainer.createSubviews(context);
        this.addView(lessonPreviewFragmentContainer);

        // ---------- LESSON PREVIEW FRAGMENT CONTAINER -----------
    }
}
