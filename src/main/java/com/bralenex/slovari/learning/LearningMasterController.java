package com.bralenex.slovari.Learning;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.ViewControllers.NavigationController;
import com.bralenex.slovari.Learning.Controllers.Words.WordsFragmentContainer;
import com.bralenex.slovari.Learning.DataSources.Groups.GroupsDataSource;

/**
 * Master pane. It holds one words container, built from the same kind of groups source as the
 * detail pane.
 */
public class LearningMasterController extends NavigationController{
    public WordsFragmentContainer wordsFragmentContainer;
    
    public LearningMasterController(Context context, GroupsDataSource dataSource){
        super(context);
    
        wordsFragmentContainer = new WordsFragmentContainer(context);
        // The container's subviews must exist before it is added as a child.
        wordsFragmentContainer.createSubviews(context, dataSource);
        
        this.addView(wordsFragmentContainer);
    }
}
