/*
 * Hosts the add-word popup. setStaticParams must run before the activity is created, since
 * onCreate copies the static reference into a new AddWordDataSource; if it was never set, the data
 * source gets null. onCreate builds an AddWordContainer against that data source and makes it the
 * content view. The data source reaches back through weak references: to this activity to close
 * the popup, and to the container to show words. The first flashcard is requested only after both
 * references are set.
 */
package com.bralenex.slovari.Learning.Controllers.Words.Edit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bralenex.slovari.Learning.DataSources.Words.Edit.AddWordDataSource;
import com.bralenex.slovari.Learning.DataSources.Words.Edit.AddWordDataSourceControllerTarget;
import com.bralenex.slovari.Learning.DataSources.Words.Edit.AddWordDataSourceEditTarget;
import com.bralenex.slovari.Learning.DataSources.Words.Edit.EditWordInterface;

import java.lang.ref.WeakReference;

public class AddWordActivity extends AppCompatActivity
        implements AddWordDataSourceControllerTarget {

    private AddWordDataSource _addWordDataSource;
    public AddWordContainer addWordContainer;
    /**
     * Static, so every instance of this activity reads whatever reference was set last.
     */
    private static WeakReference<EditWordInterface> editWordInterface;
    public static void setStaticParams(WeakReference<EditWordInterface> editWordInterface) {
        AddWordActivity.editWordInterface = editWordInterface;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addWordContainer = new AddWordContainer(this);

        _addWordDataSource = new AddWordDataSource(this);
        _addWordDataSource.editWordInterface = AddWordActivity.editWordInterface;
        _addWordDataSource.controllerTarget =
                new WeakReference<AddWordDataSourceControllerTarget>(this);

        addWordContainer.createSubviews(this,_addWordDataSource);
        setContentView(addWordContainer);
        // Set after createSubviews so that the form fields exist before showFirstFlashcard makes
        // its showWord call.
        _addWordDataSource.editTarget =
                new WeakReference<AddWordDataSourceEditTarget>(addWordContainer);
        _addWordDataSource.showFirstFlashcard();

    }
    @Override
    public void closeFlashcardsPopup() {
        System.out.println("AddWordActivity -> closeFlashcardsPopup");
        finish();
    }
}
