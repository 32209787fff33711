/*
 * Navigation controller whose only added child is a results container. The container is built and
 * fully wired through createSubviews in the constructor, before it is added, so it is ready before
 * the first layout.
 */
package com.bralenex.slovari.Controllers.Results;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.ViewControllers.NavigationController;

public class ResultsNavigationController extends NavigationController {

    public ResultsFragmentContainer resultsFragmentContainer;

    public ResultsNavigationController(Context ctxt) {
        super(ctxt);

        resultsFragmentContainer = new ResultsFragmentContainer(ctxt);
        resultsFragmentContainer.createSubviews(ctxt);

        addView(resultsFragmentContainer);
    }

}
