/*
 * Builds the learning master-detail screen. One GroupsDataSource is shared by the master pane (the
 * groups list) and the detail pane (the words container), and both panes go into a
 * MasterDetailViewController set as the content view. The MasterDetailProtocol calls forward to
 * that controller with fixed pairs of animation resources. showAddWordsController hands over its
 * target through a static setter on AddWordActivity before starting it.
 */
package com.bralenex.slovari.Learning;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.bralenex.slovari.Controllers.Extensions.ViewControllers.MasterDetailViewController;
import com.bralenex.slovari.Controllers.Extensions.ViewControllers.Storyboard;
import com.bralenex.slovari.Learning.Controllers.Words.Edit.AddWordActivity;
import com.bralenex.slovari.Learning.DataSources.Groups.GroupsDataSource;
import com.bralenex.slovari.Learning.DataSources.Words.Edit.EditWordInterface;
import com.bralenex.slovari.Learning.DataSources.Words.WordsDataSourceTarget;
import com.bralenex.slovari.R;

import java.lang.ref.WeakReference;

public class LearningStoryboard extends Storyboard implements MasterDetailProtocol, WordsDataSourceTarget {
    LearningMasterController masterNavigationController;
    LearningDetailsContoller detailNavigationController;
    MasterDetailViewController masterDetailViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Groups Source
        GroupsDataSource groupsDataSource = new GroupsDataSource(this);

        //Master
        masterNavigationController = new LearningMasterController(this, groupsDataSource);
        // Each pane gets a distinct light background colour (opaque: alpha 255).
        masterNavigationController.setBackgroundColor(Color.argb(255, 255, 255, 200));

        //Detail
        detailNavigationController = new LearningDetailsContoller(this, groupsDataSource);
        detailNavigationController.setBackgroundColor(Color.argb(255, 200, 255, 255));

        //MasterDetailViewController
        masterDetailViewController = new MasterDetailViewController(this, masterNavigationController, detailNavigationController);

        setContentView(masterDetailViewController);
    }

    @Override
    public void showDetails() {
        // The show and hide calls each pass their own pair of animation resources: b_an1 and b_an3
        // to show, b_an2 and b_an4 to hide.
        masterDetailViewController.showDetails(R.anim.api16_b_an1, R.anim.api16_b_an3);
    }

    @Override
    public void hideDetails() {
        masterDetailViewController.hideDetails(R.anim.api16_b_an2, R.anim.api16_b_an4);
    }

    @Override
    public boolean isCollapsed() {
        return masterDetailViewController.isCollapsed();
    }

    @Override
    public void showAddWordsController(WeakReference<EditWordInterface> weakReference) {
        Intent startAddWordsController = new Intent(this, AddWordActivity.class);

        // The weak reference is stored statically before startActivity, so it is in place when
        // AddWordActivity is created. It does not keep the edit target alive.
        AddWordActivity.setStaticParams(weakReference);

        startActivity(startAddWordsController);
    }

}
