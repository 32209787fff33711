/*
 * Connects a RecyclerView to the shared static
 * DeletableTableDataSourceExtension.deletableDataSource and shows the undo prompt. The constructor
 * registers the given data source and this object as its target, then attaches a swipe helper. The
 * data source calls back here: removals and restores update the adapter, and each removal gets a
 * snackbar whose action cancels it, while the snackbar view leaving the window confirms it.
 * Collaborators are held through weak references, so each get() yields null once they are
 * collected.
 */
package com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.Views;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.DeletableTableDataSource;
import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.DeletableTableDataSourceExtension;

import java.lang.ref.WeakReference;

public class DeletableAdapter implements DeletableTableDataSourceTarget {
    private WeakReference<RecyclerView.Adapter> _adapter;
    private WeakReference<RecyclerView> _recyclerView;
    private WeakReference<DeletableTableDataSourceExtension> _deletableDataSource;
    private String _titleText;
    private String _cancelText;
    private Snackbar snackbar;

    public DeletableAdapter(DeletableTableDataSource dataSource, RecyclerView tableView, String titleText, String cancelText) {
        // The adapter is read once here, so the table must already have its adapter set before
        // this constructor runs.
        _adapter = new WeakReference<>(tableView.getAdapter());
        _recyclerView = new WeakReference<>(tableView);
        _deletableDataSource = new WeakReference<>(DeletableTableDataSourceExtension.deletableDataSource);
        // The data source goes onto the shared singleton before this target is registered, so the
        // singleton is complete before any swipe can reach it.
        DeletableTableDataSourceExtension.deletableDataSource.setDeletableTableDataSource(dataSource);
        _deletableDataSource.get().setDeletableTarget(this);
        _titleText = titleText;
        _cancelText = cancelText;
        // The helper attaches itself to the table, so no reference is kept.
        new DeletableItemTouchHelper(tableView);
    }

    @Override
    public void hasBeenRemovedRowAtIndex(int index) {
        _adapter.get().notifyItemRemoved(index);
    }

    @Override
    public void showUndoConfirmation(final Object deletedObject) {
        // Dismissing the old snackbar fires its detach listener, confirming the earlier removal
        // before a new one is offered.
        if (snackbar != null) {
            snackbar.dismiss();
        }
        snackbar = Snackbar
                .make(_recyclerView.get(), _titleText, Snackbar.LENGTH_LONG)
                .setDuration(7000)
                .setAction(_cancelText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _deletableDataSource.get().cancelLastRemoving();
                    }
                });
        // Fires whenever the snackbar view leaves the window, whether by timeout, swipe, a newer
        // snackbar or hideConfirmation.
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                _deletableDataSource.get().confirmLastRemoving(deletedObject);
            }
        };
        snackbar.getView().addOnAttachStateChangeListener(listener);
        snackbar.show();
    }

    @Override
    public void hasBeenReturnedRowAtIndex(int index) {
        _adapter.get().notifyItemInserted(index);
    }

    @Override
    public void hideConfirmation() {
        // Dismissal also detaches the view, so the pending removal gets confirmed.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }
}
