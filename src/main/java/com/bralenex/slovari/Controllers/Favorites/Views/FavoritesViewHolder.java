/*
 * Wraps one FavoritesCell and handles taps on it: a click greys the row and asks the data source
 * to open the word at that row's adapter position. The holder registers itself, through a weak
 * reference, with the hosting MainActivity's event listeners. When the activity resumes, it fades
 * the remembered row back to white, so the highlight lasts until the next resume.
 */
package com.bralenex.slovari.Controllers.Favorites.Views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.ActivityEvents;
import com.bralenex.slovari.DataSources.Favorites.FavoritesTableDataSource;
import com.bralenex.slovari.Design.AppDesignAnimations;
import com.bralenex.slovari.MainActivity;

import java.lang.ref.WeakReference;

public class FavoritesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ActivityEvents {

    public FavoritesCell favoritesCell;
    private WeakReference<ViewGroup> _weakParent;
    private FavoritesTableDataSource _dataSource;
    private View _selectedView;

    public FavoritesViewHolder(FavoritesCell favoritesCell, FavoritesTableDataSource dataSource, ViewGroup parent) {
        super(favoritesCell);
        _dataSource = dataSource;
        this.favoritesCell = favoritesCell;
        _weakParent = new WeakReference<ViewGroup>(parent);
        // The parent's context must be a MainActivity, since the next line casts it to one to
        // register for activity events.
        this.favoritesCell.setOnClickListener(this);
        ((MainActivity)parent.getContext()).activityEventListeners.add(new WeakReference<ActivityEvents>(this));
    }

    @Override
    public void onClick(View v) {
        _selectedView = v;
        _selectedView.setBackgroundColor(Color.LTGRAY);
        // The position is looked up at click time rather than stored, so it reflects inserts and
        // removals; for a row being removed, it can be NO_POSITION (-1).
        int indexAtAdapter = ((RecyclerView)_weakParent.get()).getChildAdapterPosition(v);
        _dataSource.userWantsToOpenWordAtIndex(indexAtAdapter);
    }

    @Override
    public void event_onResume() {
        // Only a tapped row needs restoring; clearing the field afterwards makes later resumes do
        // nothing until the next tap.
        if (_selectedView != null){
            View view = _selectedView;
            // setBackground exists from API 16, so older devices switch to white at once instead
            // of cross-fading.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ColorDrawable[] color = {new ColorDrawable(Color.LTGRAY), new ColorDrawable(Color.WHITE)};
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
