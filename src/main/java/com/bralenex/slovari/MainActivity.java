/*
 * Runs the dictionary's single activity: it builds one full-screen FrameLayout, creates the data
 * sources and keeps the visible screens as a stack in currentFragments, matched by the
 * FragmentManager's back stack. TransitionDataSource drives navigation by calling the push, pop
 * and show methods declared by the target interfaces, and it gets the first chance to handle the
 * back key. The results panel is a ResultsFragmentContainer view layered over the fragments rather
 * than a fragment, and it slides in and out against the search screen. ActivityEvents listeners,
 * held weakly, receive event_onResume after a pop and after the results panel closes.
 */
package com.bralenex.slovari;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

import com.bralenex.slovari.DataSources.Favorites.FavoritesDataSource;
import com.bralenex.slovari.DataSources.History.HistoryDataSource;
import com.bralenex.slovari.DataSources.InitialDataSource.InitialDataSource;
import com.bralenex.slovari.DataSources.Search.InitialDataSourceTarget;
import com.bralenex.slovari.DataSources.Results.ResultDataSource;
import com.bralenex.slovari.DataSources.Results.TextToSpeechDataSourceTarget;
import com.bralenex.slovari.DataSources.Search.SearchDataSource;
import com.bralenex.slovari.DataSources.Search.SearchTextDataSource;
import com.bralenex.slovari.DataSources.Transition.TransitionDataSource;
import com.bralenex.slovari.DataSources.Transition.TransitionDataSourceTarget;
import com.bralenex.slovari.Trees.AllDataSources;
import com.bralenex.slovari.Trees.AllTree;
import com.bralenex.slovari.Controllers.Favorites.FavoritesFragment;
import com.bralenex.slovari.Controllers.History.HistoryFragment;
import com.bralenex.slovari.Controllers.Results.ResultsFragment;
import com.bralenex.slovari.Controllers.Results.ResultsFragmentContainer;
import com.bralenex.slovari.Controllers.Search.SearchFragment;
import com.bralenex.slovari.Controllers.Extensions.ActivityEvents;
import com.bralenex.slovari.Controllers.Extensions.MyFragment;
import com.bralenex.slovari.Controllers.Extensions.ViewIdGenerator;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements InitialDataSourceTarget, TransitionDataSourceTarget, TextToSpeechDataSourceTarget {
    /**
     * Weak so that other code can reach the activity without keeping it alive after it is
     * destroyed; each onCreate replaces it.
     */
    public static WeakReference<MainActivity> staticMainActivity;

    /**
     * Created on the first onResume and reused afterwards, so later resumes do not start database
     * preparation again.
     */
    private InitialDataSource initialDataSource;

    public SearchDataSource searchDataSource;

    public HistoryDataSource historyDataSource;

    public FavoritesDataSource favoritesDataSource;

    public SearchTextDataSource searchTextDataSource;

    public ResultDataSource resultDataSource;

    private FrameLayout _frameLayout;
    private SearchFragment searchFragment;
    private HistoryFragment _historyFragment;
    private FavoritesFragment _favoritesFragment;

    /**
     * isShowingResults is true from showFullWord until hideFullWord, and isSearchControllerVisible
     * reads it.
     */
    ProgressDialog progress;
    boolean isShowingResults;
    /**
     * Entries whose listener has been collected stay in the list and are skipped when events are
     * sent.
     */
    public ArrayList<WeakReference<ActivityEvents>> activityEventListeners = new ArrayList<WeakReference<ActivityEvents>>();

    /**
     * The last element is the visible screen. pushViewController appends to it and
     * popViewControllerFromDataSource removes the last element.
     */
    private ArrayList<MyFragment> currentFragments = new ArrayList<MyFragment>();


   /**
    * Each handle is set back to null in onStop, so code that uses them must expect null after the
    * activity stops.
    */
   public SQLiteDatabase favoritesDB;
    public SQLiteDatabase searchDB;
   public SQLiteDatabase historyDB;


    Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both weak references are replaced before anything else runs, so data sources created
        // below can reach this instance.
        staticMainActivity = new WeakReference<MainActivity>(this);

        AllTree.getAllTree().weakMainActivity = new WeakReference<MainActivity>(this);

        // Saved fragments are not restored: the navigation state (TransitionDataSource,
        // currentFragments, the results panel) starts anew here, so the search fragment pushed
        // below is the only one, as on a first start.
        super.onCreate(null);


        searchTextDataSource = new SearchTextDataSource(this);
        searchDataSource = new SearchDataSource(this);
        favoritesDataSource = new FavoritesDataSource(this);
        historyDataSource = new HistoryDataSource(this);
        resultDataSource = new ResultDataSource(this);

        // Installed as the global instance here because onKeyDown later reads it through
        // getTransitionDataSource.
        TransitionDataSource transitonDataSoruce = new TransitionDataSource();
        TransitionDataSource.setTransitionDataSource(transitonDataSoruce);

        _frameLayout = new FrameLayout(this);
        // The frame needs an id because fragment transactions add fragments by container id.
        _frameLayout.setId(ViewIdGenerator.generateViewId());
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        _frameLayout.setLayoutParams(frameLayoutParams);

        setContentView(_frameLayout);

        searchFragment = new SearchFragment();


        // The search screen is added without a back stack entry, so popBackStack never removes it
        // and it stays at index 0 of currentFragments.
        this.pushViewController(searchFragment, false);


        // The target is set after the search screen is on the stack, so callbacks that read the
        // top of currentFragments do not meet an empty list.
        transitonDataSoruce.setTarget(this);


        if (needYandexAds(this)){
            MobileAds.initialize(this, new InitializationListener() {
                @Override
                public void onInitializationCompleted() {
                    Log.d(YANDEX_MOBILE_ADS_TAG, "SDK initialized");
                }
            });
        }


    }


    // Ads are only shown for devices with a Russian locale
    public static boolean needYandexAds(Context context){
        // The country code is compared without regard to case: a ru_RU locale gives "RU" and
        // returns true, en_US gives "US" and returns false, and a locale with no country gives an
        // empty code and returns false.
        return context.getResources().getConfiguration().locale.getCountry().equalsIgnoreCase("ru");
    }

    private static final String YANDEX_MOBILE_ADS_TAG = "YandexMobileAds";


    @Override
    public void onResume() {
        super.onResume();


        if (initialDataSource == null) {
            initialDataSource = new InitialDataSource(this, this);
        }


        this.initialDataSource.onTargetResumed(this);


        // Favorites are reloaded through the global weak reference, and both the reference and the
        // object it points to may be null.
        WeakReference<FavoritesDataSource> weakReferenceToFavoriteDataSource = AllDataSources.getAllDataSources().favoritesDataSource;
        if (weakReferenceToFavoriteDataSource!=null){
            FavoritesDataSource favoritesDataSource = weakReferenceToFavoriteDataSource.get();
            if (favoritesDataSource!=null){
                favoritesDataSource.reloadFavorites();
            }
        }


    }


    public void onStop(){
        super.onStop();

        this.favoritesDB = null;
        this.historyDB = null;
        this.searchDB =null;

    }

    /**
     * Tells the current top screen it is about to hide, then adds the new fragment in a
     * transaction that runs at once. For example, pushing HistoryFragment onto [Search] calls
     * Search.myOnBeforeHide(true), plays the slide animations, hides Search, adds History with a
     * back stack entry and leaves [Search, History]. For other fragment classes the previous
     * screen is not hidden and the new one is simply laid over it.
     */
    public void pushViewController(MyFragment newFragment, boolean addToBack) {
        if (this.currentFragments.size() > 0) {
            MyFragment currentFragment = this.currentFragments.get(this.currentFragments.size() - 1);
            currentFragment.myOnBeforeHide(true);
        }

        FragmentManager fragmentManager = this.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        boolean isPushTransition = false;

        Class<?> newClass = newFragment.getClass();

        // Only these screens slide in over the current one
        if (newClass==ResultsFragment.class || newClass==HistoryFragment.class || newClass==FavoritesFragment.class){
            isPushTransition = true;
        }

        if (isPushTransition){
            // The four animators are, in order, the enter, exit, pop-enter and pop-exit
            // animations; older API levels use the api16 set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fragmentTransaction.setCustomAnimations(R.animator.an1, R.animator.an2, R.animator.an3, R.animator.an4);
            }
            else{
                fragmentTransaction.setCustomAnimations(R.animator.api16_an1, R.animator.api16_an2, R.animator.api16_an3, R.animator.api16_an4);
            }

            if (!this.currentFragments.isEmpty()) {
                MyFragment animatedFragment = this.currentFragments.get(this.currentFragments.size() - 1);
                fragmentTransaction.hide(animatedFragment);
            }

        }


        // The tag is the class's simple name, so two instances of the same screen share a tag.
        fragmentTransaction.add(_frameLayout.getId(), newFragment, newFragment.getClass().getSimpleName());

        if (addToBack) {
            fragmentTransaction.addToBackStack(null);
        }

        fragmentTransaction.commit();
        // Runs the transaction now, so the fragment is attached by the time it joins
        // currentFragments.
        fragmentManager.executePendingTransactions();

        this.currentFragments.add(newFragment);
    }



    @Override
    public void popViewControllerFromDataSource() {
        FragmentManager fragmentManager = getFragmentManager();
        // The list is trimmed at once, while popBackStack is carried out later. Callers should pop
        // only screens pushed with addToBack, because the search screen has no back stack entry
        // and an empty list makes the size minus one index fail.
        this.currentFragments.remove(this.currentFragments.size() - 1);
        fragmentManager.popBackStack();


        this.startOnResumeEvent();

        if (this.currentFragments.size() > 0) {
            MyFragment currentFragment = this.currentFragments.get(this.currentFragments.size() - 1);
            // The new top is notified after the listeners have received event_onResume.
            currentFragment.myOnBeforeShow(true);
        }

    }


    /**
     * Iterates by index; null entries and collected listeners are skipped.
     */
    public void startOnResumeEvent(){
        for (int i = 0; i < activityEventListeners.size(); i++) {
            WeakReference<ActivityEvents> weakListener = activityEventListeners.get(i);
            if (weakListener != null) {
                ActivityEvents listener = weakListener.get();
                if (listener != null) {
                    listener.event_onResume();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press is offered to navigation, and key repeats go to the
        // default handling. If the transition source consumes the press, returning true keeps the
        // default back action from running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (TransitionDataSource.getTransitionDataSource().userPressedBackButton()){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showFavoritesFromDataSource() {
        // Each call makes a new screen instance and overwrites the field that held the previous
        // one.
        _favoritesFragment = new FavoritesFragment();
        this.pushViewController(_favoritesFragment, true);
    }

    @Override
    public void showHistoryFromDataSource() {
        _historyFragment = new HistoryFragment();
        this.pushViewController(_historyFragment, true);
    }


    @Override
    public void showDatabaseIsPreparingMessage() {
        // The dialog cannot be cancelled, so the user waits until
        // hideDatabaseIsPreparingMessageWithResult or showCantCopyDatabaseMessage dismisses it.
        progress = new ProgressDialog(this, R.style.AppTheme_InitTheme);

        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setCancelable(false);
        progress.setTitle("Добро пожаловать в Англо-Русский словарь!");
        progress.setMessage("Готовлюсь к первому запуску. Пожалуйста, подождите...");
        progress.show();
    }

    @Override
    public void hideDatabaseIsPreparingMessageWithResult(boolean result) {
        // The isFinishing checks keep dialog and keyboard calls away from an activity that is
        // closing.
        if (progress!=null && !isFinishing())
            progress.dismiss();

        if (!isFinishing()){
            searchFragment.searchFragmentContainer.showKeyboard();
        }

    }


    @Override
    public void showCantCopyDatabaseMessage() {
        if (progress!=null && !isFinishing())
            progress.dismiss();

        // Pressing OK clears initialDataSource, opens the system settings screen and ends the
        // process.
        new AlertDialog.Builder(this)
                .setTitle("Не хватает свободного места")
                .setMessage("Для работы программы нужно хотя бы 300 Мб свободного места. Освободите место и перезапустите программу.")
                .setPositiveButton("Ок", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        initialDataSource = null;
                        Intent intent = new Intent("android.settings.SETTINGS");
                        startActivityForResult(intent, 0);
                        System.exit(0);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    @Override
    public void showFullWord() {

        // Tells the top screen it is about to hide, then shows the results panel. The panel is
        // created and added on top of the frame the first time; later calls reload its data and
        // bring it back to the front.
        MyFragment frag = this.currentFragments.get(this.currentFragments.size() - 1);
        frag.myOnBeforeHide(false);
        this.isShowingResults = true;

        if (_rc==null){
            _rc = new ResultsFragmentContainer(this);
            _rc.createSubviews(this);
            _frameLayout.addView(_rc);

        }
        else{
            _rc.reloadData();
            _rc.bringToFront();
        }


        Animation an = AnimationUtils.loadAnimation(this, R.anim.api16_b_an1);
        an.setStartOffset(0);
        an.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }
            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {
                // The search container is hidden only when the slide-in ends, so it stays visible
                // underneath while the animation runs.
                searchFragment.hideContainer();
            }
        });
        _rc.startAnimation(an);
        _rc.setVisibility(View.VISIBLE);


        Animation an2 = AnimationUtils.loadAnimation(this, R.anim.api16_b_an3);
        an2.setStartOffset(0);
        an2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }
            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {
            }
        });
        searchFragment.searchFragmentContainer.startAnimation(an2);

    }


    @Override
    public void hideFullWord() {
        this.isShowingResults = false;
        // Reverses showFullWord. The top screen is notified, the search container is shown again,
        // and the panel slides out and has its data removed when that animation ends.
        MyFragment actualFragment = this.currentFragments.get(this.currentFragments.size() - 1);
        actualFragment.myOnBeforeShow(false);
        if (_darkShadingView!=null)
            _darkShadingView.setVisibility(View.INVISIBLE);

        searchFragment.showContainer();


        Animation an = AnimationUtils.loadAnimation(this, R.anim.api16_b_an2);
        an.setStartOffset(0);
        an.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }
            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {
                _rc.removeData();
            }
        });
        _rc.startAnimation(an);
        _rc.setVisibility(View.INVISIBLE);

        Animation an2 = AnimationUtils.loadAnimation(this, R.anim.api16_b_an4);
        an2.setStartOffset(0);
        an2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }
            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {

                // Reaches the activity through AllTree's weak reference, and each link is checked
                // for null because the activity may be gone when the animation ends.
                if ((AllTree.getAllTree()!=null) && (AllTree.getAllTree().weakMainActivity!=null) && (AllTree.getAllTree().weakMainActivity.get() !=null)){
                    AllTree.getAllTree().weakMainActivity.get().showWordsLessonMessage();
                }
            }
        });
        searchFragment.searchFragmentContainer.startAnimation(an2);


        // Listeners are notified at once and do not wait for the animations to finish.
        startOnResumeEvent();


    }


    public void showWordsLessonMessage(){

    }


    /**
     * True only when the top screen is SearchFragment and the results panel is closed. For
     * example, [Search, History] gives false, and [Search] with results open also gives false.
     */
    public boolean isSearchControllerVisible() {
        boolean result = false;
        MyFragment frag = this.currentFragments.get(this.currentFragments.size() - 1);
        Class<?> tekClass = frag.getClass();
        if (tekClass == SearchFragment.class) {
            if (!this.isShowingResults) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Created on the first showFullWord and reused after that.
     */
    ResultsFragmentContainer _rc;
    View _darkShadingView;


    @Override
    public void showNoTTSVoicesAndLanugagesFound() {
        Toast.makeText(this, "На вашем устройстве НЕ установлен синтезатор речи!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoEnglishTTSInstalled() {
        Toast.makeText(this, "На вашем устройстве НЕ установлен синтезатор речи Английского языка!", Toast.LENGTH_SHORT).show();

    }

}
