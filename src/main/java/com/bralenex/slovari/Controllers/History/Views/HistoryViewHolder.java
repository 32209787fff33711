/*
 * A view holder for one HistoryCell. It turns taps on value rows into open-word requests and
 * highlights the tapped row light grey. When the activity resumes, it fades that highlight back to
 * white. It hears the resume event by registering itself, held weakly, in MainActivity's listener
 * list.
 */
package com.bralenex.slovari.Controllers.History.Views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.ActivityEvents;
import com.bralenex.slovari.DataSources.History.HistoryTableDataSource;
import com.bralenex.slovari.Design.AppDesignAnimations;
import com.bralenex.slovari.MainActivity;

import java.lang.ref.WeakReference;

public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ActivityEvents {

    public HistoryCell historyCell;
    private HistoryTableDataSource _dataSource;
    private View _selectedView;
    private WeakReference<ViewGroup> _weakParent;

    /**
     * The parent's context is cast to MainActivity to register for activity events, so the list
     * must be hosted in MainActivity.
     */
    public HistoryViewHolder(HistoryCell itemView, HistoryTableDataSource dataSource, ViewGroup parent) {
        super(itemView);

        //noting the dataSource
        _dataSource = dataSource;

        //Noting the cell
        historyCell = itemView;

        // The parent is used only to map a clicked view to its adapter position, and it is held
        // weakly.
        _weakParent = new WeakReference(parent);

        //Clicker
        itemView.setOnClickListener(this);

        //Add this listener
        ((MainActivity) parent.getContext()).activityEventListeners.add(new WeakReference<ActivityEvents>(this));
    }

    @Override
    public void onClick(View v) {
        //get current position
        RecyclerView parentView = (RecyclerView) _weakParent.get();
        // The position is looked up at click time rather than stored, because recycled holders
        // move between positions.
        int position = parentView.getChildAdapterPosition(v);

        //Check if isHeader
        if (!_dataSource.isHeaderAtIndex(position)) {
            //send an event to the dataSource
            _selectedView = v;
            // The grey highlight stays while the word screen is open, and is cleared in
            // event_onResume.
            _selectedView.setBackgroundColor(Color.LTGRAY);

            // Header rows are excluded above, so only real word positions reach the data source.
            _dataSource.userWantsToOpenWordAtIndex(position);
        }
    }

    @Override
    public void event_onResume() {
        // Only the row tapped since the last resume is faded; other holders return early.
        if (_selectedView != null) {
            //Smooth transition
            final View view = this._selectedView;

            // View.setBackground needs API 16 (Jelly Bean), so older devices take the plain colour
            // branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                final ColorDrawable[] color = {new ColorDrawable(Color.LTGRAY), new ColorDrawable(Color.WHITE)};
                TransitionDrawable trans = new TransitionDrawable(color);

                //Imitating animation
                view.setBackground(trans);
                // This cross-fades the background from light grey to white over the configured
                // deselection duration.
                trans.startTransition(AppDesignAnimations.CELL_DESELECTION_DURATION);
            } else {
                // Without the transition, the background jumps straight back to white.
                view.setBackgroundColor(Color.WHITE);
            }

            // Clearing the view stops a later resume from repeating the fade on a row that may
            // have been recycled.
            _selectedView = null;
        }
    }
}
