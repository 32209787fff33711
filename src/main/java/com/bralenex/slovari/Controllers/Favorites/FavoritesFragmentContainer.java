/*
 * Lays out the favorites screen as a frame that holds a toolbar above a table. The owner
 * constructs the frame and must then call createSubviews before the first layout, because onLayout
 * positions both children unconditionally. The toolbar's back button goes through backAction to
 * the shared transition data source, which is told that the user wants to leave favorites. The
 * fraction getters and setters express the view's position as a share of the display width or
 * height. They come in get/set pairs named so that a property animation can address xFraction and
 * yFraction.
 */
package com.bralenex.slovari.Controllers.Favorites;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bralenex.slovari.Controllers.Favorites.Views.FavoritesTableView;
import com.bralenex.slovari.Controllers.Favorites.Views.NavigationBar.FavoritesToolbar;
import com.bralenex.slovari.DataSources.Transition.TransitionDataSource;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignDevices;
import com.bralenex.slovari.Design.AppDesignGeometry;
import com.bralenex.slovari.R;

import java.lang.ref.WeakReference;

public class FavoritesFragmentContainer extends FrameLayout {

    // Control points
    private FavoritesToolbar _myToolbar;
    private FavoritesTableView _tableView;


    // Methods
    public FavoritesFragmentContainer(Context context) {
        super(context);
    }

    public FavoritesFragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoritesFragmentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public boolean shouldDelayChildPressedState() { return false; }

    /**
     * This only forwards the request; the container itself neither removes nor hides anything.
     */
    public void backAction(){
        TransitionDataSource.getTransitionDataSource().userWantToCloseFavorites();
    }

    public void createSubviews(Context context){
        _myToolbar = new FavoritesToolbar(context);
        _myToolbar.setBackgroundColor(AppDesignColors.COLOR_OF_RESULTS_NAVIGATION_BAR_BACKGROUND);
        _myToolbar.enableShadow(context, AppDesignGeometry.HEIGHT_OF_NAVIGATION_SHADOW(context), AppDesignColors.API16_COLOR_OF_NAVIGATION_SHADOW);
        this.addView(_myToolbar);
        // The click listener holds only a weak reference, so the toolbar's listener does not on
        // its own keep the container reachable.
        final WeakReference<FavoritesFragmentContainer> weakThis = new WeakReference<FavoritesFragmentContainer>(this);
        _myToolbar.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                weakThis.get().backAction();
            }
        });
        _myToolbar.titleTextView.setText("Избранное");


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating the resource builds the table through its AttributeSet constructor, which
        // already loads favorites; createSubviews then wires the adapter and sets layout params,
        // since the null root applies none at inflate time.
        _tableView = (FavoritesTableView) inflater.inflate(R.layout.favorites_table_view, null);
        _tableView.createSubviews(context);
        this.addView(_tableView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The bar height depends on orientation and screen type, so it is recomputed on every
        // layout. The toolbar ends at that height and the table fills the rest down to the bottom.
        int orientation = getContext().getResources().getConfiguration().orientation;
        int heightOfNavigationBar = AppDesignGeometry.HEIGHT_OF_NAVIGATION_BAR(getContext(), orientation, AppDesignDevices.GET_SCREEN_TYPE(getContext()));
        _myToolbar.layout(0, 0, r - l, heightOfNavigationBar);
        _tableView.layout(0, heightOfNavigationBar, r - l, b - t);
    }

    // Animations
    public float getXFraction() {
        // Returns the x offset divided by the display width in pixels; for example, x = 540 on a
        // 1080 px wide display gives 0.5. A zero width returns 0 instead of dividing by zero.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        return width==0 ? 0 : this.getX() / width;
    }

    /**
     * This is the inverse of getXFraction. A fraction of -1 on a 1080 px display sets x = -1080,
     * fully past the left edge. Without a positive width, the view is placed at 0.
     */
    public void setXFraction(float xFraction) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        setX((width > 0) ? (xFraction * width) : 0);
    }

    public float getYFraction(){
        // This and setYFraction are the vertical counterparts: they scale by the display height
        // and apply the same zero guards.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        return height==0 ? 0 : this.getY()/height;
    }

    public void setYFraction(float yFraction){
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        setY((height>0) ? (yFraction * height) : 0);
    }
}
