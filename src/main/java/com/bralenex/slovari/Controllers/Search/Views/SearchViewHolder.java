/*
 * Holds one SearchCell and handles its taps: a click tints the cell with the selection color and
 * asks the data source to open the word at that adapter position. In its constructor the holder
 * registers itself, weakly, as an activity event listener. When the activity resumes, it fades any
 * still-selected cell back to white and clears the selection.
 */
package com.bralenex.slovari.Controllers.Search.Views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.ActivityEvents;
import com.bralenex.slovari.DataSources.Search.SearchTableDataSource;
import com.bralenex.slovari.Design.AppDesignAnimations;
import com.bralenex.slovari.Design.AppDesignColors;
import com.bralenex.slovari.MainActivity;

import java.lang.ref.WeakReference;

public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ActivityEvents {

    private WeakReference<ViewGroup> _weakParent;
    public SearchCell searchCell;
    private SearchTableDataSource _dataSource;
    private View _selectedView;

    /**
     * The parent's context is cast to MainActivity, so this holder only works inside that
     * activity; each holder adds one weak entry to that activity's listener list.
     */
    public SearchViewHolder(SearchCell view, SearchTableDataSource dataSource, ViewGroup parent) {
        super(view);

        this.searchCell = view;
        _dataSource = dataSource;
        _weakParent = new WeakReference<>(parent);

        view.setOnClickListener(this);
        ((MainActivity)parent.getContext()).activityEventListeners.add(new WeakReference<ActivityEvents>(this));
    }

    @Override
    public void onClick(View v) {
        _selectedView = v;
        _selectedView.setBackgroundColor(AppDesignColors.COLOR_OF_CELL_SELECTION);
        // The position is taken from the weakly held parent RecyclerView; it is
        // RecyclerView.NO_POSITION if the view is not bound to the adapter at that moment.
        int index = ((RecyclerView)_weakParent.get()).getChildAdapterPosition(v);
        _dataSource.userWantsToOpenWordAtIndex(index);
    }

    @Override
    public void event_onResume() {
        if (_selectedView != null){
            View view = _selectedView;

            // View.setBackground exists from API 16, so only those versions get the animated fade;
            // older ones turn white at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                final ColorDrawable[] color = {new ColorDrawable(AppDesignColors.COLOR_OF_CELL_SELECTION), new ColorDrawable(Color.WHITE)};
                TransitionDrawable trans = new TransitionDrawable(color);
                view.setBackground(trans);
                trans.startTransition(AppDesignAnimations.CELL_DESELECTION_DURATION);
            } else {
                view.setBackgroundColor(Color.WHITE);
            }

            _selectedView = null;
        }
    }
}
