/*
 * Stacks a toolbar above the groups table and lays them out by hand. createSubviews must run once
 * before layout, because the constructor leaves both children null. The fraction getters and
 * setters express the view's position as a share of the screen size, so animations can move it in
 * screen widths or heights. They cast the context to Activity, so the container must be built with
 * an Activity context.
 */
package com.bralenex.slovari.Learning.Controllers.Groups;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import com.bralenex.slovari.Controllers.Extensions.ViewControllers.ViewController;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignDevices;
import com.bralenex.slovari.Design.AppDesignGeometry;
import com.bralenex.slovari.Learning.DataSources.Groups.GroupsDataSource;
import com.bralenex.slovari.R;

public class GroupsFragmentContainer extends ViewController {
    private GroupsToolbar _myToolbar;
    private GroupsTableView _tableView;

    public GroupsFragmentContainer(Context context) {
        super(context);
    }

    public void createSubviews(Context context, GroupsDataSource groupsDataSource){
        _myToolbar = new GroupsToolbar(context);
        _myToolbar.setBackgroundColor(AppDesignColors.COLOR_OF_RESULTS_NAVIGATION_BAR_BACKGROUND);
        int shadowHeight = AppDesignGeometry.HEIGHT_OF_NAVIGATION_SHADOW(context);
        int shadowColor = AppDesignColors.API16_COLOR_OF_NAVIGATION_SHADOW;
        _myToolbar.enableShadow(context, shadowHeight, shadowColor);
        addView(_myToolbar);

        // Title text is set after addView, on the toolbar's own title view.
        _myToolbar.titleTextView.setText("Список групп");

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root ignores the layout's root params;
        // GroupsTableView.createSubviews sets MATCH_PARENT params afterwards. The layout's root
        // must be a GroupsTableView, or the cast throws.
        _tableView = (GroupsTableView)inflater.inflate(R.layout.groups_table_view, null);

        _tableView.createSubviews(context, groupsDataSource);
        addView(_tableView);
    }

    /**
     * Example: with a screen width of 1080 px and getX() of 540, this returns 0.5.
     */
    public float getXFraction(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        // A zero width returns 0 instead of a float division by zero, which would give Infinity or
        // NaN.
        if (screenWidth == 0) return 0;
        else return getX() / screenWidth;
    }

    /**
     * Example: on a 1080 px wide screen, 1.0 puts the view one full width to the right (x = 1080)
     * and -0.5 puts it at x = -540.
     */
    public void setXFraction(float fraction){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        if (screenWidth > 0){
            setX(fraction * screenWidth);
        }
        else setX(0);
    }

    /**
     * Same as getXFraction but vertical: getY() divided by the screen height in pixels, or 0 when
     * the height is 0.
     */
    public float getYFraction(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;

        if (screenHeight == 0) return 0;
        else return getY() / screenHeight;
    }

    /**
     * Example: on a 1920 px tall screen, 0.25 sets y to 480. A non-positive height pins y at 0.
     */
    public void setYFraction(float fraction){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;

        if (screenHeight > 0){
            setY(fraction * screenHeight);
        }
        else setY(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int orientation = getContext().getResources().getConfiguration().orientation;
        int toolbarHeight = AppDesignGeometry.HEIGHT_OF_NAVIGATION_BAR(getContext(), orientation, AppDesignDevices.GET_SCREEN_TYPE(getContext()));
        // The toolbar must be laid out first, because the table's top edge is read from its
        // bottom. Its height depends on orientation and screen type, so rotation changes it.
        _myToolbar.layout(0, 0, right - left, toolbarHeight);

        int tableY = _myToolbar.getBottom();
        // The table fills the rest of the container. Widths and heights come from right - left and
        // bottom - top, so positions stay in the container's own coordinates.
        _tableView.layout(0, tableY, right - left, bottom - top);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Returning false lets children show their pressed state at once instead of after the
        // delay used inside scrolling containers.
        return false;
    }
}
