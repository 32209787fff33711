/*
 * Activity that shows the learning screens as fragments stacked in one full-screen FrameLayout.
 * pushViewController adds each fragment on top and keeps its own list of shown fragments, which it
 * compares with the FragmentManager's state. A first back key press goes to the shared
 * TransitionDataSource before the default handling. onCreate starts with WordsFragment, which is
 * kept off the back stack.
 */
package com.bralenex.slovari.Learning;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.bralenex.slovari.Controllers.Extensions.MyFragment;
import com.bralenex.slovari.Controllers.Extensions.ViewIdGenerator;
import com.bralenex.slovari.Controllers.Favorites.FavoritesFragment;
import com.bralenex.slovari.Controllers.History.HistoryFragment;
import com.bralenex.slovari.Controllers.Results.ResultsFragment;
import com.bralenex.slovari.DataSources.Transition.TransitionDataSource;
import com.bralenex.slovari.Learning.Controllers.Words.WordsFragment;
import com.bralenex.slovari.Learning.Tests.LearningUnitTests;
import com.bralenex.slovari.R;

import java.util.ArrayList;

public class LearningActivity extends AppCompatActivity{
    private WordsFragment _wordsFragment;
    protected FrameLayout _frameLayout;
    protected ArrayList<MyFragment> currentFragments = new ArrayList<MyFragment>();
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // When the transition source reports it handled the press, returning true stops the
            // activity's default back behaviour.
            if (TransitionDataSource.getTransitionDataSource().userPressedBackButton()){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Learning unit tests run before any view is built.
        LearningUnitTests.unitTestLearning(this);
        
        _frameLayout = new FrameLayout(this);
        // The generated id is needed because fragment transactions add fragments into a container
        // by its id.
        _frameLayout.setId(ViewIdGenerator.generateViewId());
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        _frameLayout.setLayoutParams(params);
        setContentView(_frameLayout);
    
        _wordsFragment = new WordsFragment();
        // false keeps the first fragment off the back stack, so the back key does not pop it and
        // leave an empty frame.
        pushViewController(_wordsFragment, false);
    }
    
    public void pushViewController(MyFragment fragment, boolean addToStack){
        // Fragments that the back key popped off the stack are no longer added; they leave the list.
        for (int i = currentFragments.size() - 1; i >= 0; i--) {
            if (!currentFragments.get(i).isAdded()) currentFragments.remove(i);
        }
        if (currentFragments.size() > 0) {
            // The fragment on top is told it is about to be hidden before the transaction starts.
            currentFragments.get(currentFragments.size() - 1).myOnBeforeHide(true);
        }
        
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    
        boolean shouldAnimate = false;
    
        // Exact class comparison, so subclasses of these three fragments are added without
        // animation.
        if (fragment.getClass() == ResultsFragment.class) shouldAnimate = true;
        if (fragment.getClass() == HistoryFragment.class) shouldAnimate = true;
        if (fragment.getClass() == FavoritesFragment.class) shouldAnimate = true;
    
    
        if (shouldAnimate) {
            // Devices on API 21 and above use the an1 to an4 animators; older ones use the api16
            // set.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                fragmentTransaction.setCustomAnimations(R.animator.an1, R.animator.an2, R.animator.an3, R.animator.an4);
            } else
            {
                fragmentTransaction.setCustomAnimations(R.animator.api16_an1, R.animator.api16_an2, R.animator.api16_an3, R.animator.api16_an4);
            }
        
            if (!currentFragments.isEmpty()) {
                // The previous top fragment is hidden only on the animated path. Otherwise it
                // stays shown under the new one in the same frame.
                fragmentTransaction.hide(currentFragments.get(currentFragments.size() - 1));
            }
        
        
        }
    
        // The tag is the class's simple name, so two pushes of the same class share one tag.
        fragmentTransaction.add(_frameLayout.getId(), fragment, fragment.getClass().getSimpleName());
        if (addToStack) fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // Runs the add at once, so isAdded() is already true for this fragment on the next push's
        // pruning pass.
        fragmentManager.executePendingTransactions();
    
        // The fragment is recorded even when it is not on the back stack. It leaves the list on the
        // next push after a pop has removed it.
        currentFragments.add(fragment);
    }
}
