/*
 * A fragment that shows the history screen. It builds a HistoryFragmentContainer each time its
 * view is created, and it flushes the shared deletable data source when it stops.
 */
package com.bralenex.slovari.Controllers.History;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.DeletableTableDataSouces.DeletableTableDataSourceExtension;
import com.bralenex.slovari.Controllers.Extensions.MyFragment;

public class HistoryFragment extends MyFragment {

    private HistoryFragmentContainer _historyFragmentContainer;
    /**
     * This is a shared static instance, so pending operations may belong to any screen that uses
     * it.
     */
    DeletableTableDataSourceExtension _dataSource = DeletableTableDataSourceExtension.deletableDataSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _historyFragmentContainer = new HistoryFragmentContainer(getActivity());
        // The container is empty until createSubviews runs, so it has to be called before the view
        // is returned for layout.
        _historyFragmentContainer.createSubviews(getActivity());
        return _historyFragmentContainer;
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("HistoryFragment -> onStop");
        // Pending operations are finished when the fragment stops, so they are completed before
        // the screen goes away rather than left queued.
        _dataSource.finishAllPendingOperations();
    }
}
