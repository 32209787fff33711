/*
 * Detail pane: wraps a WordsFragmentContainer built from the given groups data source. In
 * LearningStoryboard this source is the same object the master pane uses.
 */
package com.bralenex.slovari.Learning;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.ViewControllers.NavigationController;
import com.bralenex.slovari.Learning.Controllers.Words.WordsFragmentContainer;
import com.bralenex.slovari.Learning.DataSources.Groups.GroupsDataSource;

public class LearningDetailsContoller extends NavigationController {
    public WordsFragmentContainer wordsFragmentContainer;

    public LearningDetailsContoller(Context context, GroupsDataSource dataSource) {
        super(context);

        wordsFragmentContainer = new WordsFragmentContainer(context);
        wordsFragmentContainer.createSubviews(context, dataSource);

        this.addView(wordsFragmentContainer);
    }
}
