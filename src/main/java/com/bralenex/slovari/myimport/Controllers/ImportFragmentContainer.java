/*
 * Builds a container view with an import toolbar across its top, sets the toolbar's colours,
 * shadow and title, and sends taps on the toolbar's menu button to backAction. createSubviews must
 * run before the first layout pass, because onLayout uses the toolbar field it creates. The action
 * methods only print a trace line and are protected, so subclasses may override them.
 */
package com.bralenex.slovari.myimport.Controllers;

import android.content.Context;
import android.view.View;

import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignDevices;
import com.bralenex.slovari.Design.AppDesignGeometry;
import com.bralenex.slovari.Controllers.Extensions.ViewControllers.ViewController;
import com.bralenex.slovari.myimport.Controllers.Toolbar.ImportTopToolbar;

import java.lang.ref.WeakReference;

public class ImportFragmentContainer extends ViewController
{
    // MARK: - Views

    private ImportTopToolbar _myToolbarTop;

    // MARK:- Life cycle

    public ImportFragmentContainer(Context context)
    {
        super(context);
    }

    public void createSubviews(Context context)
    {
        // -----------------------------------------------------------------------------------------
        // Create navigation bar
        _myToolbarTop = new ImportTopToolbar(context);
        // Replaces the red background that the toolbar sets in its own constructor.
        _myToolbarTop.setBackgroundColor(AppDesignColors.COLOR_OF_RESULTS_NAVIGATION_BAR_BACKGROUND);
        _myToolbarTop.enableShadow(context,
                AppDesignGeometry.HEIGHT_OF_NAVIGATION_SHADOW(context),
        AppDesignColors.API16_COLOR_OF_NAVIGATION_SHADOW);
        addView(_myToolbarTop);

        // Add target -- Action
        final WeakReference<ImportFragmentContainer> weakThis = new WeakReference<>(this);
        _myToolbarTop.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weakThis.get().backAction();
            }
        });
        // Setup text
        _myToolbarTop.titleTextView.setText("Импорт");
    }

    @Override
    protected void onLayout(boolean isLayoutChanged, int left, int top, int right, int bottom)
    {
        // -----------------------------------------------------------------------------------------
        // Layout top toolbar
        int orientation = getContext().getResources().getConfiguration().orientation;
        int screenType = AppDesignDevices.GET_SCREEN_TYPE(getContext());
        int heightOfNavigationBar =
                AppDesignGeometry.HEIGHT_OF_NAVIGATION_BAR(getContext(),
                        orientation,
                        screenType);
        // Coordinates are relative to this view, so the toolbar runs from 0 to the container's
        // width (right - left). For example, a container 1080 pixels wide gets a toolbar 1080
        // pixels wide and heightOfNavigationBar tall, placed at its top-left corner.
        _myToolbarTop.layout(0,
                0,
                right - left,
                heightOfNavigationBar);
    }

    // MARK: - Actions

    protected void backAction()
    {
        java.lang.System.out.println("ImportFragmentContainer -> backAction");
        return;
    }

    protected void iKnowWordAction()
    {
        java.lang.System.out.println("ImportFragmentContainer -> iKnowWordAction");
        return;
    }

}
