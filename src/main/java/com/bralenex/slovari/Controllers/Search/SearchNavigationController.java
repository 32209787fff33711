/*
 * Wraps one SearchFragmentContainer in a navigation controller: the constructor creates it, builds
 * its toolbar, table and optional banner through createSubviews, then adds it as a child view.
 */
package com.bralenex.slovari.Controllers.Search;

import android.content.Context;

import com.bralenex.slovari.Controllers.Extensions.ViewControllers.NavigationController;

public class SearchNavigationController extends NavigationController {

    public SearchFragmentContainer searchFragmentContainer;

    public SearchNavigationController(Context context) {
        super(context);

        searchFragmentContainer = new SearchFragmentContainer(context);
        searchFragmentContainer.createSubviews(context, searchFragmentContainer);
        addView(searchFragmentContainer);
    }
}
