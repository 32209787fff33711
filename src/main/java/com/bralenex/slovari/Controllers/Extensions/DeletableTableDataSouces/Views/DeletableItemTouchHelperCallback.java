/*
 * Swipe rules for the deletable table: left swipes only, no dragging. Each decision goes to the
 * static DeletableTableDataSourceExtension.deletableDataSource. Rows it refuses get no swipe
 * direction, and a finished swipe asks it to remove the row at the holder's adapter position.
 */
package com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.Views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.DeletableTableDataSourceExtension;
import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.DeletableTableDataSourceExtensionProtocol;

import java.lang.ref.WeakReference;

public class DeletableItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {
    public DeletableItemTouchHelperCallback() {
        // No drag directions, and LEFT as the only swipe direction.
        super(0, ItemTouchHelper.LEFT);
    }

    public WeakReference<DeletableTableDataSourceExtensionProtocol> dataSource;

    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        DeletableTableDataSourceExtension.deletableDataSource.removedRowAtIndex(position);
    }

    public int getSwipeDirs(RecyclerView tableView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (!DeletableTableDataSourceExtension.deletableDataSource.canDeleteAtIndex(position)) {
            // Zero swipe directions makes this row unswipeable.
            return 0;
        }
        return super.getSwipeDirs(tableView, viewHolder);
    }

    public boolean onMove(RecyclerView mRV, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means a drag never moves a row.
        return false;
    }
}
