package com.bralenex.slovari.Learning;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.ViewControllers.NavigationController;
import com.bralenex.slovari.Learning.Controllers.Groups.GroupsFragmentContainer;
import com.bralenex.slovari.Learning.DataSources.Groups.GroupsDataSource;

/**
 * Master pane. It holds the groups list, built from the same groups source as the detail pane.
 */
public class LearningMasterController extends NavigationController{
    public GroupsFragmentContainer groupsFragmentContainer;
    
    public LearningMasterController(Context context, GroupsDataSource dataSource){
        super(context);
    
        groupsFragmentContainer = new GroupsFragmentContainer(context);
        // The container's subviews must exist before it is added as a child.
        groupsFragmentContainer.createSubviews(context, dataSource);
        
        this.addView(groupsFragmentContainer);
    }
}
