/*
 * Shows a looked-up result, with a toolbar at the top and a web view below, wired to the shared
 * ResultDataSource and FavoritesDataSource instances. The constructors build nothing, so
 * createSubviews must run before layout or any callback, because it creates both children and
 * registers this container as target of both data sources. Toolbar taps go to the data sources
 * (favorites, audio, font size, flashcards) or to TransitionDataSource (back). The data sources
 * answer through the target interfaces: they toggle the bookmark icon, show dialogs or toasts,
 * refresh the web view font or open the add-word screen.
 */
package com.bralenex.slovari.Controllers.Results;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.bralenex.slovari.Controllers.Results.Views.NavigationBar.ResultsToolbar;
import com.bralenex.slovari.Controllers.Results.Views.ResultsWebView;
import com.bralenex.slovari.DataSources.Favorites.FavoritesDataSource;
import com.bralenex.slovari.DataSources.Favorites.FavoritesDataSourceTarget;
import com.bralenex.slovari.DataSources.Results.ResultDataSource;
import com.bralenex.slovari.DataSources.Results.ResultDataSourceTarget;
import com.bralenex.slovari.DataSources.Transition.TransitionDataSource;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.Design.AppDesignDevices;
import com.bralenex.slovari.Design.AppDesignGeometry;
import com.bralenex.slovari.Learning.Controllers.Words.Edit.AddWordActivity;
import com.bralenex.slovari.Learning.DataSources.Words.Edit.EditWordInterface;
import com.bralenex.slovari.R;

import java.lang.ref.WeakReference;

public class ResultsFragmentContainer extends FrameLayout
        implements ResultsFragmentFlashcards, FavoritesDataSourceTarget, ResultDataSourceTarget {
    private ResultsToolbar _myToolbar;
    private ResultsWebView _resultsWebView;

    /**
     * Both data source fields copy the static instances once, when the object is built; a later
     * reassignment of those static fields is not seen here.
     */
    FavoritesDataSource favoritesDataSource = FavoritesDataSource.favoritesDataSource;

    ResultDataSource _dataSource = ResultDataSource.staticResultDataSource;

    /**
     * Initialization, animation
     */
    public ResultsFragmentContainer(Context context) {
        super(context);
    }

    public ResultsFragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultsFragmentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void backAction(){
        TransitionDataSource.getTransitionDataSource().userWantToHideFullWord();
    }

    public void createSubviews(Context context){
        setBackgroundColor(Color.WHITE);
        favoritesDataSource.setTarget(this);
        _dataSource.setTarget(this);
        _dataSource.setFragmentTarget(this);

        _myToolbar = new ResultsToolbar(context);
        _myToolbar.setBackgroundColor(AppDesignColors.COLOR_OF_RESULTS_NAVIGATION_BAR_BACKGROUND);
        _myToolbar.enableShadow(context,
                AppDesignGeometry.HEIGHT_OF_NAVIGATION_SHADOW(context),
                AppDesignColors.API16_COLOR_OF_NAVIGATION_SHADOW
        );
        addView(_myToolbar);

        // Only the back listener reaches this container through a weak reference; the other
        // anonymous listeners capture it implicitly.
        final WeakReference<ResultsFragmentContainer> weakThis =
                new WeakReference<ResultsFragmentContainer>(this);

        _myToolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (weakThis.get()).backAction();
            }
        });
        _myToolbar.favoritesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoritesDataSource.userPressedFavoritesButton();
            }
        });
        _myToolbar.playAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context passed to createSubviews rather than getContext().
                _dataSource.playAudio(context);
            }
        });
        View.OnClickListener addFlashcardListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFlashcardAction();
            }
        };
        // The toolbar may provide either flashcard button, both or neither; each one that is not
        // null gets the same shared listener.
        if (_myToolbar.addFlashcardTextButton != null) {
            _myToolbar.addFlashcardTextButton.setOnClickListener(addFlashcardListener);
        }
        if (_myToolbar.addFlashcardImageButton != null) {
            _myToolbar.addFlashcardImageButton.setOnClickListener(addFlashcardListener);
        }
        _myToolbar.fontSizeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is anchored to the tapped button and filled from menu_fontsize each
                // time it is opened.
                PopupMenu popup = new PopupMenu(context, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_fontsize, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        if (item.getItemId() == R.id.action_increase_font_size) {
                            _dataSource.increaseFontSize(context);
                        } else if (item.getItemId() == R.id.action_decrease_font_size) {
                            _dataSource.decreaseFontSize(context);
                        }
                        // Any other item id is also reported as handled, but nothing is done for
                        // it.
                        return true;
                    }
                });
                popup.show();
            }

        });


        _resultsWebView = new ResultsWebView(context);
        _resultsWebView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(_resultsWebView);

        _resultsWebView._resultDataSource = ResultDataSource.staticResultDataSource;
        // This runs after both children exist, so any target callback it makes can reach the
        // toolbar and the web view.
        favoritesDataSource.prepareDataSource();
    }

    @Override
    public void toggleFavoritesIcon(boolean isOn) {
        if (isOn) {
            _myToolbar.favoritesButton.setImageResource(R.mipmap.bookmark_on);
        } else {
            _myToolbar.favoritesButton.setImageResource(R.mipmap.bookmark_off);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still measures the children; the container's own measured size is then
        // replaced with the spec values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w,h,oldw,oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The bar height depends on the current orientation and screen type. For example, with a
        // 56 px bar and bounds 0,0 to 1080,1920, the toolbar gets rows 0–56 and the web view rows
        // 56–1920.
        int heightOfNavigationBar = AppDesignGeometry.HEIGHT_OF_NAVIGATION_BAR(getContext(),
                getContext().getResources().getConfiguration().orientation,
                AppDesignDevices.GET_SCREEN_TYPE(getContext()));
        // The toolbar fills the top band; the web view takes everything from the bar's bottom edge
        // down to the bottom, in this container's own coordinates.
        _myToolbar.layout(0,0,r-l, heightOfNavigationBar);
        _resultsWebView.layout(0,heightOfNavigationBar,r-l,b-t);
    }

    /**
     * Position is expressed as a fraction of the display width, not of this view's width: getX 540
     * on a 1080 px display gives 0.5. A zero width returns 0 instead of dividing. The context must
     * be an Activity, or the cast throws.
     */
    public float getXFraction() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int containerWidth = metrics.widthPixels;
        return containerWidth == 0 ? 0 : getX() / containerWidth;
    }

    /**
     * This reverses getXFraction: on a 1080 px display, -1.0 gives setX(-1080), which puts the
     * view one screen width to the left. If the width is not positive, the view is placed at 0.
     */
    public void setXFraction(float xFraction) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int containerWidth = metrics.widthPixels;
        setX((containerWidth > 0) ? (xFraction * containerWidth) : 0);
    }

    /**
     * Same as getXFraction, but uses getY and the display height.
     */
    public float getYFraction() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int containerHeight = metrics.heightPixels;
        return containerHeight == 0 ? 0 : getY() / containerHeight;
    }

    /**
     * Same as setXFraction, but uses setY and the display height; a height that is not positive
     * places the view at 0.
     */
    public void setYFraction(float yFraction) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int containerHeight = metrics.heightPixels;
        setY((containerHeight > 0) ? (yFraction * containerHeight) : 0);
    }

    /**
     * Returning false lets child views show their pressed state at once, without waiting to see
     * whether the touch becomes a scroll.
     */
    @Override public boolean shouldDelayChildPressedState() {
        return false;
    }

    /**
     * Delegate to _dataSource === Callbacks from ResultsDataSource
     *
     */
    @Override
    public void showMessage(String message, String buttonTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The single button only closes the dialog; nothing else happens when it is pressed.
        builder.setMessage(message)
                .setPositiveButton(buttonTitle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK button
                    }
                });
        builder.show();
    }

    @Override
    public void updateWebView() {
        // Only the web view's font size is refreshed; the content is not reloaded here.
        _resultsWebView.updateWebViewFontSize();
    }

    @Override
    public void showTTSLoadingMessage() {

        // Tells the user, in a long toast, that the first speech playback can take a few seconds.
        Toast.makeText(this.getContext(), "Первый запуск озвучки может занять несколько " +
                "секунд.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void getSelectedTranslations() {
        // The request is passed to the web view and nothing is returned here.
        _resultsWebView.getSelectedTranslationsItems();
    }

    @Override
    public void uncheckHTMLCheckboxes(boolean skip) {
        // The skip flag is passed to the web view unchanged.
        _resultsWebView.uncheckWebViewCheckboxes(skip);
    }

    public void reloadData(){
        _resultsWebView.reloadData();
        // Repeats the favorites preparation done at the end of createSubviews, after the web view
        // has been reloaded.
        favoritesDataSource.prepareDataSource();
    }

    public void removeData(){
        _resultsWebView.removeData();
        // Clears the web view and the toolbar, but leaves the favorites data source as it is.
        _myToolbar.removeData();
    }

    /**
     * Show fragments
     */

    private void addFlashcardAction() {
        // The data source has this container as its fragment target, so it may answer through
        // showAddWordsController or showNoSelectedFlashcardsAlert.
        _dataSource.userWantsToAddFlashcard();
    }

    @Override
    public void showAddWordsController(WeakReference<EditWordInterface> _dataInterfaceControllerWeak){
        // The activity is created by the system from an Intent, so the weak interface reference is
        // handed over through static parameters, which must be set before startActivity.
        AddWordActivity.setStaticParams(_dataInterfaceControllerWeak);
        Intent i = new Intent(getContext(), AddWordActivity.class);
        ((Activity)getContext()).startActivity(i);
    }

    @Override
    public void showNoSelectedFlashcardsAlert() {
        // A cancelable alert says that no value is selected and asks the user to tick the values
        // they want to learn; its button only closes it.
        new AlertDialog.Builder((Activity)getContext())
                .setTitle("Не выбрано ни одно из значений")
                .setMessage("Помечайте галочками значения, которые вы хотите выучить")
                .setCancelable(true)
                .setPositiveButton("Ок", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();

    }
}
