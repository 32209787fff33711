/*
 * Helpers that drive Robolectric's main looper in real time, so that app code on background
 * threads can finish while callbacks posted to the main thread still run. settle is the shared
 * pump: waitFor calls it between checks of a condition, and startMainActivity uses waitFor and
 * then settle to bring MainActivity to the point where its dictionaries are installed. findAll and
 * find walk the view tree of a started activity, and screenshot draws that tree into a PNG file.
 */
package com.bralenex.slovari;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: starting the app as a device does, letting the main looper and the
 * background tasks finish, and finding views by class.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; the background tasks run meanwhile. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        // The 20-second limit is measured in wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 20000;
        try {
            // The condition is checked before the first pump, so a condition that already holds
            // returns without running the looper.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                settle(50);
            }
        } catch (Exception e) {
            // Only exceptions thrown by the condition are wrapped here; the timeout AssertionError
            // is an Error, so it passes through unchanged.
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper, with its delayed tasks, for about the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // do-while runs at least one pass even when millis is zero or negative.
        do {
            // Each pass moves the looper clock forward 20 ms, running due delayed tasks, then
            // sleeps 10 real ms so other threads can make progress.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** MainActivity after its first run has installed the dictionaries. */
    public static MainActivity startMainActivity() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the dictionaries installed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled every pass of settle until the install flag reads true or 20 seconds
                // pass.
                return PaymentsModel.IS_DATABASE_INSTALLED(activity);
            }
        });
        // Extra pumping so work posted after the install flag flips can reach the screen.
        settle(500);
        return activity;
    }

    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // The root is added before its children, so results come in depth-first pre-order; a
        // matching group and its matching child yield the parent first.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(findAll(group.getChildAt(i), type));
            }
        }
        return found;
    }

    public static <T extends View> T find(Activity activity, Class<T> type) {
        List<T> found = findAll(activity.getWindow().getDecorView(), type);
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName() + " on screen");
        }
        // The first match in pre-order is returned, which is the one nearest the top of the tree.
        return found.get(0);
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the activity must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closed in finally so the file handle is released even if compress throws.
            out.close();
        }
    }
}
