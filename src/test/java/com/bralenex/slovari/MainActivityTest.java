/*
 * Checks the main activity's start under Robolectric. The search field and result list must be
 * shown with non-zero height, and after a recreate, as on rotation, exactly one search screen may
 * exist.
 */
package com.bralenex.slovari;

import android.app.Fragment;

import com.bralenex.slovari.Controllers.Extensions.MyFragment;
import com.bralenex.slovari.Controllers.Search.SearchFragmentContainer;
import com.bralenex.slovari.Controllers.Search.Views.NavigationBar.SearchField;
import com.bralenex.slovari.Controllers.Search.Views.SearchTableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheSearchScreen() {
        MainActivity activity = TestSupport.startMainActivity();

        SearchField field = TestSupport.find(activity, SearchField.class);
        SearchTableView list = TestSupport.find(activity, SearchTableView.class);
        assertTrue(field.isShown());
        assertTrue(list.isShown());
        assertTrue(field.getHeight() > 0 && list.getHeight() > 0);
    }

    @Test
    public void recreatingShowsOneSearchScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // waitFor polls IS_DATABASE_INSTALLED until it is true, so the install has finished before
        // the activity is rebuilt.
        TestSupport.waitFor("the install", () -> PaymentsModel.IS_DATABASE_INSTALLED(controller.get()));
        // As on a rotation: the activity is built anew from its saved state.
        MainActivity activity = controller.recreate().get();
        TestSupport.settle(500);
        // The saved fragments are not brought back: the search screen is the only one.
        int screens = 0;
        // Only fragments extending MyFragment count as screens, and any other fragment in the
        // manager is ignored.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            screens += fragment instanceof MyFragment ? 1 : 0;
        }
        assertEquals(1, screens);
        // The view tree must agree with the fragment count: one SearchFragmentContainer under the
        // decor view.
        assertEquals(1, TestSupport.findAll(activity.getWindow().getDecorView(), SearchFragmentContainer.class).size());
        assertTrue(TestSupport.find(activity, SearchTableView.class).isShown());
    }
}
