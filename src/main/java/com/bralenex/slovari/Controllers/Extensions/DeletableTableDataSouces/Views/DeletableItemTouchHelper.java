/*
 * Swipe helper that builds its own DeletableItemTouchHelperCallback and attaches to the given
 * RecyclerView on construction.
 */
package com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.Views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DeletableItemTouchHelper extends ItemTouchHelper {
    public DeletableItemTouchHelper(RecyclerView mRV) {
        super(new DeletableItemTouchHelperCallback() {});
        this.attachToRecyclerView(mRV);
    }
}
