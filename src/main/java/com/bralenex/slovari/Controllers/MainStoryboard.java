/*
 * Main activity that builds a two-pane layout: a search navigation controller as master and a
 * results navigation controller as detail, each with its own tinted background, inside a
 * MasterDetailViewController set as the content. It also creates an InitialDataSource with itself
 * as target and notifies it on every resume. The data source reports back through the database
 * message callbacks, which dismiss any progress dialog and, when the copy fails, show an alert
 * whose button opens system settings.
 */
package com.bralenex.slovari.Controllers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import com.bralenex.slovari.Controllers.Extensions.ViewControllers.MasterDetailViewController;
import com.bralenex.slovari.Controllers.Extensions.ViewControllers.Storyboard;
import com.bralenex.slovari.Controllers.Results.ResultsNavigationController;
import com.bralenex.slovari.Controllers.Search.SearchNavigationController;
import com.bralenex.slovari.DataSources.Search.InitialDataSource;
import com.bralenex.slovari.DataSources.Search.InitialDataSourceTarget;

public class MainStoryboard extends Storyboard implements InitialDataSourceTarget {

    MasterDetailViewController masterDetailViewController;

    SearchNavigationController masterNavigationController;
    ResultsNavigationController detailNavigationController;

    ProgressDialog progress;
    Handler handler;

    private InitialDataSource initialDataSource;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        masterNavigationController = new SearchNavigationController(this);
        masterNavigationController.setBackgroundColor(Color.argb(255, 255, 255, 200));

        detailNavigationController = new ResultsNavigationController(this);
        detailNavigationController.setBackgroundColor(Color.argb(255, 200, 255, 255));

        masterDetailViewController = new MasterDetailViewController(this, masterNavigationController, detailNavigationController);
        this.setContentView(masterDetailViewController);

        // Created in onCreate, before onResume first runs, because onResume calls into it.
        initialDataSource = new InitialDataSource(this, this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate.
        initialDataSource.onTargetResumed(this);
    }

    public void showDatabaseIsPreparingMessage() {
    }

    public void hideDatabaseIsPreparingMessageWithResult(boolean result) {

        if (progress != null) {
            progress.dismiss();
        }
    }

    public void showCantCopyDatabaseMessage() {

        if (progress != null) {
            progress.dismiss();
        }
        // Cleared after dismissing, so a later callback does not dismiss the same dialog again.
        progress = null;

        new AlertDialog.Builder(this)
                .setTitle("Не хватает свободного места")
                .setMessage("Для работы программы нужно хотя бы 200 Мб свободного места. Освободите место и перезапустите программу.")
                .setPositiveButton("Ок", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {

                // Launches the system settings screen by its action string, with request code 0.
                MainStoryboard.this.startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
            }
        })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }
}
