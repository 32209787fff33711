/*
 * Callbacks a deletable data source uses to tell the view side about removed or restored rows and
 * undo prompts.
 */
package com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.Views;

public interface DeletableTableDataSourceTarget {
    void hasBeenRemovedRowAtIndex(int index);
    void showUndoConfirmation(Object deletedObject);
    void hasBeenReturnedRowAtIndex(int index);
    void hideConfirmation();
}
