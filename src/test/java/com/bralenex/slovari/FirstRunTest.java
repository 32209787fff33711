package com.bralenex.slovari;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bralenex.slovari.DataSources.InitialDataSource.InitialDataSource;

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
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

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
            assertTrue(name, new File(dictionaries, name).length() > 2048);
        }

        // A second resume finds the files sound: no copy (no new dialog), the check is recorded.
        controller.pause().resume();
        TestSupport.settle(300);
        assertTrue(prefs.getBoolean(InitialDataSource.newSQLFilesChecked, false));
        assertEquals(welcome, ShadowDialog.getLatestDialog());

        // A broken dictionary fails the check and is copied again.
        prefs.edit().putBoolean(InitialDataSource.newSQLFilesChecked, false).commit();
        File dictionary = new File(dictionaries, "englishrussian.sqlite3");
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
        TestSupport.waitFor("the low-space dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Не хватает свободного места".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            }
        });
        assertFalse(PaymentsModel.IS_DATABASE_INSTALLED(RuntimeEnvironment.getApplication()));
    }

    private void waitForInstall() {
        TestSupport.waitFor("the install", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PaymentsModel.IS_DATABASE_INSTALLED(RuntimeEnvironment.getApplication());
            }
        });
        TestSupport.settle(100);
    }
}
