package com.bralenex.slovari;

import com.bralenex.slovari.Controllers.Search.Views.NavigationBar.SearchField;
import com.bralenex.slovari.Controllers.Search.Views.SearchTableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
