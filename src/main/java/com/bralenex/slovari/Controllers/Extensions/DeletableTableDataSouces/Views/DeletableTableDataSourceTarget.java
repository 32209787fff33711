package com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.Views;

/**
 * Callbacks from the deletable data source; indices are adapter positions.
 */
public interface DeletableTableDataSourceTarget {
    void hasBeenRemovedRowAtIndex(int i);
    void showUndoConfirmation(Object deletedObjects);
    void hasBeenReturnedRowAtIndex(int i);
    void hideConfirmation();
}
