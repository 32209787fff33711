package com.bralenex.slovari.Controllers.Extensions;

import android.view.View;

public class ViewIdGenerator {

    /**
     * An id for a view made in code that clashes with no id of the resources.
     */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
