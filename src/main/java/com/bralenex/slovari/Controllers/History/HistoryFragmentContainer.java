/*
 * A full-screen FrameLayout for the history screen, with a toolbar band on top and the history
 * table below. createSubviews builds both children and wires their buttons, and it must run before
 * layout, because onLayout uses both fields. The back button asks the transition data source to
 * close history. The clear button confirms with a dialog, then tells the shared HistoryDataSource
 * to clear. The fraction getters and setters express the view's position relative to the screen
 * size, so that animations can slide the view.
 */
package com.bralenex.slovari.Controllers.History;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bralenex.slovari.Controllers.History.Views.HistoryTableView;
import com.bralenex.slovari.Controllers.History.Views.NavigationBar.HistoryToolbar;
import com.bralenex.slovari.DataSources.History.HistoryDataSource;
import com.bralenex.slovari.DataSources.Transition.TransitionDataSource;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignDevices;
import com.bralenex.slovari.Design.AppDesignGeometry;
import com.bralenex.slovari.R;

import java.lang.ref.WeakReference;

public class HistoryFragmentContainer extends FrameLayout {

    private HistoryToolbar _myToolbar;
    private HistoryTableView _tableView;
    /**
     * This is the same shared instance that HistoryTableView loads and binds, so clearing here
     * affects the table's source.
     */
    HistoryDataSource _dataSource = HistoryDataSource.historyDataSource;

    public HistoryFragmentContainer(Context c) {
        super(c);
    }
    public HistoryFragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryFragmentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void backAction() {
        TransitionDataSource.getTransitionDataSource().userWantToCloseHistory();
    }

    public void createSubviews(Context c) {
        final Context context = c;
        //myToolbar is an upper bar. It contains a button(Back), a title and a shadow.
        _myToolbar = new HistoryToolbar(c);
        _myToolbar.setBackgroundColor(AppDesignColors.COLOR_OF_RESULTS_NAVIGATION_BAR_BACKGROUND);
        _myToolbar.enableShadow(context, AppDesignGeometry.HEIGHT_OF_NAVIGATION_SHADOW(context), AppDesignColors.API16_COLOR_OF_NAVIGATION_SHADOW);
        addView(_myToolbar);


        // The click listener reaches the container through a weak reference, so the listener alone
        // does not keep the container reachable.
        final WeakReference weakThis = new WeakReference(this);

        //Adding the Back button
        _myToolbar.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HistoryFragmentContainer) weakThis.get()).backAction();
            }
        });

        //Setting up Title
        _myToolbar.titleTextView.setText("История");


        //TableView
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no root, and the cast requires the layout's root element to
        // be a HistoryTableView. Its constructor already loads the history.
        _tableView = (HistoryTableView) inflater.inflate(R.layout.history_table_view, null);
        // This call attaches the layout manager, the adapter and the delete support. Without it
        // the table has no adapter.
        _tableView.createSubviews(c);
        addView(_tableView);

        _myToolbar.clearHistoryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is cleared only on the positive button. The negative button has a null
                // listener, so it just dismisses the dialog.
                new AlertDialog.Builder(context)
                        .setTitle("Удалить всю историю?")
                        .setPositiveButton("Да", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(context, "Удалить всё", Toast.LENGTH_SHORT).show();
                                _dataSource.userWantsToClearHistory();
                            }
                        })
                        .setNegativeButton("Нет", null)
                        .show();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Super measures the children first. The container's own size is then set directly from
        // the raw spec values.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int orientation = this.getContext().getResources().getConfiguration().orientation;
        int typeOfDevice = AppDesignDevices.GET_SCREEN_TYPE(this.getContext());
        // The bar height depends on orientation and device type, so it is looked up again on each
        // layout pass.
        int heightOfNavigationBar = AppDesignGeometry.HEIGHT_OF_NAVIGATION_BAR(this.getContext(), orientation, typeOfDevice);


        // The toolbar takes the top band and the table fills the rest. For example, a 1080x1920
        // container with a 168px bar places the toolbar at 0–168 and the table at 168–1920.
        _myToolbar.layout(0, 0, r - l, heightOfNavigationBar);
        _tableView.layout(0, heightOfNavigationBar, r - l, b - t);
    }

    //Position as a fraction of the screen size, for slide animations
    public float getXFraction()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The view's x is divided by the display width, for example 540 / 1080 = 0.5. A zero width
        // returns 0 instead of dividing. The context must be an Activity for the cast to work.
        return screenWidth == 0 ? 0 : this.getX() / screenWidth;
    }

    public void setXFraction(float xFraction)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int width = displayMetrics.widthPixels;

        // This is the inverse of getXFraction. For example, 0.5 on a 1080px display gives x = 540,
        // and -1 gives -1080, one screen to the left.
        setX((width > 0) ? (xFraction * width) : 0);
    }

    public float getYFraction()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        // This is the same as getXFraction, using y and the display height.
        return screenHeight == 0 ? 0 : this.getY() / screenHeight;
    }

    public void setYFraction(float yFraction)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int height = displayMetrics.heightPixels;

        // The fraction is multiplied by the display height, falling back to 0 when the height is
        // not positive.
        setY((height > 0) ? (yFraction * height) : 0);
    }


    @Override
    public boolean shouldDelayChildPressedState() {
        // Returning false lets children show their pressed state at once instead of waiting to see
        // whether a scroll starts.
        return false;
    }
}
