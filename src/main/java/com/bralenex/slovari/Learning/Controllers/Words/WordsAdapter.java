/*
 * Feeds a RecyclerView from a WordsDataSource: the source gives the row count and fills each new
 * WordsCell on bind. As the source's table target, the adapter redraws every row when updateTable
 * is called.
 */
package com.bralenex.slovari.Learning.Controllers.Words;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bralenex.slovari.Learning.DataSources.Words.WordsDataSource;
import com.bralenex.slovari.Learning.DataSources.Words.WordsTableDataSourceTarget;

import java.lang.ref.WeakReference;

////////////////////////// WordsAdapter /////////////////////////

public class WordsAdapter extends RecyclerView.Adapter<WordsViewHolder> implements WordsTableDataSourceTarget
{
    /**
     * Asked for both the count and the content of rows; it is assigned only in the constructor, so
     * a null source fails at the first getItemCount.
     */
    WordsDataSource _dataSource; // we must set it in a constructor
    private WeakReference<ViewGroup> _weakParent;


    public WordsAdapter(WordsDataSource dataSource)
    {
        this._dataSource = dataSource;
    }


    @Override
    public WordsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Only a weak reference to the latest parent is kept here, while the parent itself is also
        // passed to each holder.
        _weakParent = new WeakReference<>(parent);
        WordsCell cell = new WordsCell(parent.getContext());

        return new WordsViewHolder(cell, _dataSource, parent);
    }


    @Override
    public void onBindViewHolder(WordsViewHolder holder, int position)
    {
        _dataSource.implementDataSource(holder.wordsCell, position);
    }


    @Override
    public int getItemCount()
    {
        return _dataSource.getNumberOfCells();
    }


    @Override
    public void updateTable()
    {
        // Rebinds every row; nothing finer than a whole-list change is reported.
        notifyDataSetChanged();
    }


    @Override
    public void showFullWord()
    {
        System.out.println("WordsAdapter -> showFullWord();");
    }
}
