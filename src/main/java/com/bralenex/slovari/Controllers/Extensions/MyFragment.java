/*
 * Fragment base with empty hide and show hooks that subclasses may override.
 */
package com.bralenex.slovari.Controllers.Extensions;

import android.app.Fragment;

public class MyFragment extends Fragment {

    public void myOnBeforeHide(boolean isAnimated) {

    }

    public void myOnBeforeShow(boolean isAnimated) {

    }

}
