package com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.Views.DeletableTableDataSourceTarget;

/**
 * Single-level undo for row deletion. At most one removal is pending at a time.
 */
public interface DeletableTableDataSourceExtensionProtocol {

    /**
     * Both setters must be called before any other method.
     */
    public void setDeletableTableDataSource (DeletableTableDataSource deletableTableDataSource);
    public void setDeletableTarget (DeletableTableDataSourceTarget deletableTarget);

    // Removes the local object and keeps the removed object and its index for a possible undo operation.
    // A removal that is still pending gets confirmed first.
    public void removedRowAtIndex (int index);

    // Returns the last removed object to its index.
    public void cancelLastRemoving ();

    // Confirms the pending removal if the given object is the last removed one, so it can't be undone.
    public void confirmLastRemoving (Object object);

    // Confirms a pending removal immediately and hides the undo confirmation.
    public void finishAllPendingOperations ();
}
