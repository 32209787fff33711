/*
 * Shows the search screen as a fragment whose root view is a SearchFragmentContainer created in
 * onCreateView. Resume and pause are passed on, via myOnBeforeShow and myOnBeforeHide with true,
 * to the container's fragmentOnResume and fragmentOnPause, so the container field must be set
 * before these run. On resume the keyboard also opens when the transition data source reports
 * search showing.
 */
package com.bralenex.slovari.Controllers.Search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.MyFragment;
import com.bralenex.slovari.DataSources.Transition.TransitionDataSource;

public class SearchFragment extends MyFragment {

    public SearchFragmentContainer searchFragmentContainer;

    public SearchFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        searchFragmentContainer = new SearchFragmentContainer(getActivity());
        // The same container is passed as the target, so its subviews are built into itself.
        searchFragmentContainer.createSubviews(this.getActivity(), searchFragmentContainer);
        return searchFragmentContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.myOnBeforeShow(true);
        if (TransitionDataSource.getTransitionDataSource().isShowingSearch()) {
            searchFragmentContainer.showKeyboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.myOnBeforeHide(true);
    }

    @Override
    public void myOnBeforeShow(boolean isSetShowing) {
        searchFragmentContainer.fragmentOnResume(isSetShowing);
    }

    @Override
    public void myOnBeforeHide(boolean isSetHiding) {
        searchFragmentContainer.fragmentOnPause(isSetHiding);
    }

    /**
     * Called by MainActivity before the results panel slides out, so the search screen is under it.
     */
    public void showContainer() {
        searchFragmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Called by MainActivity once the results panel has covered the search screen.
     */
    public void hideContainer() {
        // INVISIBLE keeps its layout space, unlike GONE.
        searchFragmentContainer.setVisibility(View.INVISIBLE);
    }

}
