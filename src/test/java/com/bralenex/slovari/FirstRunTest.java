/*
 * Robolectric tests for the first-run copy of the bundled databases into the app's dictionaries
 * folder. Starting the main screen shows a welcome dialog while the copy runs off the main thread,
 * and PaymentsModel.IS_DATABASE_INSTALLED turning true marks its end. Later resumes check the
 * files and record that check in a default preference. The tests cover the normal install,
 * recopying a damaged file, a copy that cannot write, and a copy that ends after its screen is
 * gone.
 */
package com.bralenex.slovari;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.bralenex.slovari.DataSources.InitialDataSource.InitialDataSource;
import com.bralenex.slovari.DataSources.Search.InitialDataSourceTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * The folder every copy writes into; one test blocks it by putting a plain file at this path.
     */
    private final File dictionaries = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "dictionaries");
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void firstStartInstallsTheDictionariesAndLaterResumesValidateThem() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertEquals("Добро пожаловать в Англо-Русский словарь!", shadowOf(welcome).getTitle());
        waitForInstall();
        assertFalse(welcome.isShowing());
        for (String name : new String[]{"englishrussian.sqlite3", "flashcards.sqlite3", "learning.sqlite3"}) {
            // Each copied file must be larger than 2048 bytes, which the 100-byte truncation below
            // falls short of.
            assertTrue(name, new File(dictionaries, name).length() > 2048);
        }

        // A second resume finds the files sound: no copy (no new dialog), the check is recorded.
        controller.pause().resume();
        TestSupport.settle(300);
        assertTrue(prefs.getBoolean(InitialDataSource.newSQLFilesChecked, false));
        // The welcome dialog is still the latest one, so this resume started no second copy.
        assertEquals(welcome, ShadowDialog.getLatestDialog());

        // A broken dictionary fails the check and is copied again.
        prefs.edit().putBoolean(InitialDataSource.newSQLFilesChecked, false).commit();
        File dictionary = new File(dictionaries, "englishrussian.sqlite3");
        // Truncating to 100 bytes leaves a file below the 2048-byte floor, and with the check flag
        // cleared above, this resume examines the files and copies again.
        new RandomAccessFile(dictionary, "rw").setLength(100);
        controller.pause().resume();
        waitForInstall();
        assertTrue(dictionary.length() > 2048);
    }

    @Test
    public void aFailedCopyShowsTheLowSpaceDialog() throws Exception {
        // A plain file where the folder should be makes every copy fail.
        assertTrue(dictionaries.createNewFile());
        Robolectric.buildActivity(MainActivity.class).setup();
        // The copy fails on a worker thread, so the dialog is polled for rather than expected at
        // once.
        TestSupport.waitFor("the low-space dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Не хватает свободного места".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            }
        });
        // A failed copy must not mark the install done.
        assertFalse(PaymentsModel.IS_DATABASE_INSTALLED(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aScreenGoneBeforeTheCopyEndsIsLeftAlone() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on any thread, including a worker reporting to the vanished screen, are
        // collected here so the test fails on them instead of crashing elsewhere.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        CountDownLatch screenGone = new CountDownLatch(1);
        // AsyncTask.execute runs tasks one at a time on its serial executor, so this blocker holds
        // back everything queued after it until screenGone is released.
        AsyncTask.execute(() -> {
            try {
                screenGone.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        // The copy waits behind the task above while its screen, which holds the copier, goes away.
        InitialDataSourceTarget screen = new InitialDataSourceTarget() {
            public void showDatabaseIsPreparingMessage() {
            }
            public void showCantCopyDatabaseMessage() {
            }
            public void hideDatabaseIsPreparingMessageWithResult(boolean processResult) {
            }
        };
        new InitialDataSource(RuntimeEnvironment.getApplication(), screen).onTargetResumed(RuntimeEnvironment.getApplication());
        WeakReference<InitialDataSourceTarget> gone = new WeakReference<>(screen);
        screen = null;
        // Collects until the screen is really gone, so the copy ends with no screen to report to.
        while (gone.get() != null) {
            System.gc();
        }
        CountDownLatch copyEnded = new CountDownLatch(1);
        // Queued after the copy, this task runs only once the copy task has finished.
        AsyncTask.execute(copyEnded::countDown);
        screenGone.countDown();
        assertTrue(copyEnded.await(20, TimeUnit.SECONDS));
        // Lets any result posted to the main thread run before the crashes are read.
        TestSupport.settle(300);
        // The default handler is restored before asserting, so a failure here does not leak into
        // other tests.
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertEquals("[]", crashes.toString());
    }

    private void waitForInstall() {
        // Polls until the install flag is set, then settles briefly so main-thread work after the
        // copy, such as hiding the dialog, has run.
        TestSupport.waitFor("the install", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PaymentsModel.IS_DATABASE_INSTALLED(RuntimeEnvironment.getApplication());
            }
        });
        TestSupport.settle(100);
    }
}
