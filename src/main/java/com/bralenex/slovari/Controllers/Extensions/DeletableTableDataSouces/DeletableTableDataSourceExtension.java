/*
 * Coordinates undoable row deletion between a data source and a view target, both held weakly and
 * set before any other call. Removing a row stores one pending object and its index, removes the
 * object locally, updates the target and shows an undo prompt. A later removal, an explicit
 * confirm or finishAllPendingOperations commits it through confirmRemoving, while
 * cancelLastRemoving restores it.
 */
package com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.Views.DeletableTableDataSourceTarget;

import java.lang.ref.WeakReference;

public class DeletableTableDataSourceExtension implements DeletableTableDataSourceExtensionProtocol {

    /**
     * Single shared instance, so its pending deletion is state seen by every caller.
     */
    public static DeletableTableDataSourceExtension deletableDataSource = new DeletableTableDataSourceExtension();

    /**
     * Weak, so this object does not keep the data source or the target alive.
     */
    private WeakReference<DeletableTableDataSource> _deletableTableDataSource;
    private WeakReference<DeletableTableDataSourceTarget> _deletableTarget;

    private Object lastDeletedObject;
    private int lastDeletedIndex;


    public void setDeletableTableDataSource(DeletableTableDataSource deletableTableDataSource) {
        _deletableTableDataSource = new WeakReference<>(deletableTableDataSource);
    }

    public void setDeletableTarget(DeletableTableDataSourceTarget deletableTarget) {
        _deletableTarget = new WeakReference<>(deletableTarget);
    }

    public void removedRowAtIndex(int index) {
        // Commits any earlier pending deletion first, so at most one removal can be undone at a
        // time.
        confirmLastRemoving(lastDeletedObject);

        lastDeletedObject = _deletableTableDataSource.get().getDeletableObject(index);
        lastDeletedIndex = index;

        _deletableTableDataSource.get().removeLocalObject(index);
        _deletableTarget.get().hasBeenRemovedRowAtIndex(index);
        _deletableTarget.get().showUndoConfirmation(lastDeletedObject);
    }

    public boolean canDeleteAtIndex(int index) {

        return _deletableTableDataSource.get().canDeleteObjectAtIndex(index);
    }

    public void cancelLastRemoving() {
        _deletableTableDataSource.get().cancelRemoving(lastDeletedIndex, lastDeletedObject);

        lastDeletedObject = null;

        _deletableTarget.get().hasBeenReturnedRowAtIndex(lastDeletedIndex);
    }

    public void confirmLastRemoving(Object object) {
        // Identity comparison: an object that is no longer the pending one is ignored.
        if (lastDeletedObject != null && lastDeletedObject == object) {
            _deletableTableDataSource.get().confirmRemoving(lastDeletedObject);

            lastDeletedObject = null;
        }
    }

    public void finishAllPendingOperations() {
        if (lastDeletedObject != null) {
            confirmLastRemoving(lastDeletedObject);
            _deletableTarget.get().hideConfirmation();
        }
    }
}
