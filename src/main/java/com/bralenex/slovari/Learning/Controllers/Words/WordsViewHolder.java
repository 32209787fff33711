/*
 * Holds one WordsCell row together with the table data source and a weak reference to the parent
 * view group. It registers itself as the cell's click listener, but onClick and event_onResume are
 * empty, so this class takes no action on a tap or on resume.
 */
package com.bralenex.slovari.Learning.Controllers.Words;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.ActivityEvents;
import com.bralenex.slovari.Learning.DataSources.Words.WordsTableDataSource;

import java.lang.ref.WeakReference;

public class WordsViewHolder
        extends RecyclerView.ViewHolder
        implements
        View.OnClickListener,
        ActivityEvents {

    private View _selectedView;
    public WordsCell wordsCell;
    private WordsTableDataSource _dataSource;
    /**
     * Weak, so this holder does not keep the parent view group alive.
     */
    private WeakReference<ViewGroup> _weakParent;

    public WordsViewHolder(WordsCell wordsCell,
                           WordsTableDataSource dataSource,
                           ViewGroup parent) {
        super(wordsCell);
        _dataSource = dataSource;
        this.wordsCell = wordsCell;
        _weakParent = new WeakReference<ViewGroup>(parent);
        // Each row routes its taps to this holder's onClick.
        wordsCell.setOnClickListener(this);
    }
    @Override
    public void event_onResume(){

    }
    @Override
    public void onClick(View v) {
    }

}
