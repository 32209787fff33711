/*
 * Fragment whose view is a container assigned from outside to the public _container field;
 * onCreateView returns that object as is and ignores the inflater, parent and saved state.
 */
package com.bralenex.slovari.Controllers.Results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.MyFragment;

public class ResultsFragment extends MyFragment {

    public ResultsFragmentContainer _container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getActivity();

        // If _container was never assigned, this returns null and the fragment shows no view.
        return _container;
    }
}
