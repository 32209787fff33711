package com.bralenex.slovari;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (left out of the ordinary test run): starts the activities named by the system
 * property "activity" (comma-separated, relative to com.bralenex.slovari; MainActivity by
 * default) one after another under Robolectric, as a device would, lets the main looper and the
 * background tasks finish, and writes the last one's screen to target/screen.png.
 *
 * mvn -q test -Dtest=Start -Dactivity=MainActivity,Learning.LearningStoryboard
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = null;
        for (String name : System.getProperty("activity", "MainActivity").split(",")) {
            Class<? extends Activity> type = Class.forName("com.bralenex.slovari." + name.trim()).asSubclass(Activity.class);
            if (type == MainActivity.class) {
                activity = TestSupport.startMainActivity();
            } else {
                activity = Robolectric.buildActivity(type).setup().get();
                TestSupport.settle(3000);
            }
        }
        File file = new File("target/screen.png");
        TestSupport.screenshot(activity, file);
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
