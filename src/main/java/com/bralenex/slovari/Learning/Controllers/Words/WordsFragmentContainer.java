/*
 * Builds the words screen. It opens every group on the given groups data source, creates a words
 * data source over them, and shares that source with a table and a start-training button placed
 * under a toolbar with a back button. onLayout puts the toolbar at the top and the button at the
 * bottom, and fills the space between with the table. The fraction accessors express the view's X
 * and Y position as a share of the display width and height, so the view can be placed in
 * screen-relative units.
 */
package com.bralenex.slovari.Learning.Controllers.Words;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.bralenex.slovari.Controllers.Extensions.ViewControllers.ViewController;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignDevices;
import com.bralenex.slovari.Design.AppDesignGeometry;
import com.bralenex.slovari.Learning.Controllers.Words.Elements.StartTrainingButton.StartTrainingButton;
import com.bralenex.slovari.Learning.DataSources.Groups.GroupsDataSource;
import com.bralenex.slovari.Learning.DataSources.Words.WordsDataSource;
import com.bralenex.slovari.R;

import java.lang.ref.WeakReference;

public class WordsFragmentContainer extends ViewController {

    private WordsToolbar _myToolbar;
    private WordsTableView _tableView;
    private WordsDataSource _wordsDataSource;
    private StartTrainingButton _startTrainingButton;

    public WordsFragmentContainer(Context context) {
        super(context);
    }

    public void createSubviews(Context context, GroupsDataSource groupsDataSource) {

        // The groups are opened on the groups data source before the words data source is built
        // from it, and then opened again through the words data source.
        groupsDataSource.silentlyOpenAllGroups();

        _wordsDataSource = new WordsDataSource(context, groupsDataSource);
        _wordsDataSource.openAllGroups(groupsDataSource);

        _myToolbar = new WordsToolbar(context);
        _myToolbar.setBackgroundColor(AppDesignColors.COLOR_OF_RESULTS_NAVIGATION_BAR_BACKGROUND);
        _myToolbar.enableShadow(
                context,
                AppDesignGeometry.HEIGHT_OF_NAVIGATION_SHADOW(context),
                AppDesignColors.API16_COLOR_OF_NAVIGATION_SHADOW);
        addView(_myToolbar);

        // Captured by the back-button listener, which gets the container back from it when tapped.
        WeakReference<WordsFragmentContainer> weakThis =
                new WeakReference<WordsFragmentContainer>(this);

        _myToolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View buttonView) {
                weakThis.get().backAction();
            }
        });

        _myToolbar.titleTextView.setText("Карточки");

        // Inflated from XML with no parent. WordsTableView.createSubviews then gives it its own
        // layout params, and onLayout places it explicitly.
        _tableView = (WordsTableView) ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.words_table_view, null);
        // The table and the training button receive the same words data source, so both work on
        // the same word data.
        _tableView.createSubviews(context, _wordsDataSource);
        addView(_tableView);

        _startTrainingButton = new StartTrainingButton(context);
        _startTrainingButton.createSubviews(context, _wordsDataSource);
        addView(_startTrainingButton);

    }
    /**
     * Divides the current X by the display width. Example: X 540 on a 1080 px display gives 0.5. A
     * zero width returns 0 instead of dividing by zero.
     */
    public float getXFraction() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        return width == 0 ? 0 : this.getX() / width;
    }
    /**
     * The inverse of getXFraction: 0.5 on a 1080 px display gives X 540. A non-positive width pins
     * X to 0.
     */
    public void setXFraction(float xFraction) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        this.setX((width > 0) ? (xFraction * width) : 0);
    }
    /**
     * Same as getXFraction, using Y and the display height.
     */
    public float getYFraction() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        return height == 0 ? 0 : this.getY() / height;
    }
    /**
     * Same as setXFraction, using Y and the display height.
     */
    public void setYFraction(float yFraction) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        this.setY((height > 0) ? (yFraction * height) : 0);
    }
    /**
     * The toolbar must be laid out before the table, since the table's top reads
     * _myToolbar.getBottom(). With a height of 1000 and a 120 px button, the button spans 880–1000 and
     * the table ends at 880.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Both heights depend on the current orientation and screen type, so they are recomputed
        // on every layout pass.
        int navigationBarHeight =
                AppDesignGeometry.HEIGHT_OF_NAVIGATION_BAR(
                        getContext(),
                        getContext().getResources().getConfiguration().orientation,
                        AppDesignDevices.GET_SCREEN_TYPE(getContext()));

        int startTrainingButtonHeight =
                AppDesignGeometry.HEIGHT_OF_START_TRAINING_BUTTON(
                        getContext(),
                        getContext().getResources().getConfiguration().orientation,
                        AppDesignDevices.GET_SCREEN_TYPE(getContext()));

        /*
        1) Toolbar
         */

        _myToolbar.layout(0,0,right - left,navigationBarHeight);

        /*
        2) Start training button
         */

        _startTrainingButton.layout(
                0,bottom - top - startTrainingButtonHeight,right - left,bottom - top);

        /*
        3) Table
         */

        _tableView.layout(
                0,_myToolbar.getBottom(),
                right - left,bottom - top - startTrainingButtonHeight
        );

    }
    /**
     * Closing the fragment is left to the data source.
     */
    protected void backAction() {
        _wordsDataSource.userWantsToCloseFragment();
    }
    private void addWordAction() {
        _wordsDataSource.userWantsToAddWord();
    }
    /**
     * Returning false makes children show their pressed state at once instead of after the delay
     * used for scrolling containers.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
