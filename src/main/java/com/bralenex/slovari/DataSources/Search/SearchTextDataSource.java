package com.bralenex.slovari.DataSources.Search;

import android.content.Context;

import com.bralenex.slovari.Trees.AllDataSources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the search text for the whole app (one object: the static getter, MainActivity's field
 * and its AllDataSources entry) and drives the search field. Every change of the text is passed
 * to all listeners, which are held weakly.
 */
public class SearchTextDataSource {

    private static SearchTextDataSource staticSearchTextDataSource;

    private String _lastSearchString = "";
    private WeakReference<SearchTextDataSourceTarget> _target;
    private ArrayList<WeakReference<SearchTextDataSourceEventListener>> _eventListeners = new ArrayList<>();

    public SearchTextDataSource(Context context) {
        staticSearchTextDataSource = this;
        AllDataSources.getAllDataSources().searchTextDataSource = new WeakReference<>(this);
    }

    public static SearchTextDataSource getSearchTextDataSource() {
        return staticSearchTextDataSource;
    }

    public String getLastSearchString() {
        return _lastSearchString;
    }

    public void setTarget(SearchTextDataSourceTarget target) {
        _target = new WeakReference<>(target);
    }

    public void addEventListener(SearchTextDataSourceEventListener listener) {
        _eventListeners.add(new WeakReference<>(listener));
    }

    /**
     * Called by the field on every edit, its own setText calls included.
     */
    public void setTextChanged(String text) {
        _lastSearchString = text;
        for (SearchTextDataSourceEventListener listener : liveListeners()) {
            listener.event_textHasBeenChanged(text);
        }
    }

    public void theXButtonPressed() {
        SearchTextDataSourceTarget target = getTarget();
        if (target != null) {
            target.cleanUpSearchText();
        }
    }

    /**
     * An empty clipboard (null text) pastes nothing.
     */
    public void thePasteButtonPressed(String clipboardText) {
        SearchTextDataSourceTarget target = getTarget();
        if (target != null && clipboardText != null && clipboardText.length() > 0) {
            target.setTextFromClipboard(clipboardText);
        }
    }

    /**
     * The paste button is offered whenever the clipboard holds text, whatever the field holds.
     */
    public void onAppResume(boolean isClipboardEmpty) {
        if (!isClipboardEmpty) {
            for (SearchTextDataSourceEventListener listener : liveListeners()) {
                listener.event_clipboardHasBeenFilled();
            }
        }
    }

    /**
     * Touching the list hides the keyboard.
     */
    public void event_tableViewDidScrolling() {
        SearchTextDataSourceTarget target = getTarget();
        if (target != null) {
            target.hideKeyboard();
        }
    }

    /**
     * A screen opening over the search hides the keyboard.
     */
    public void event_fragmentIsOpening() {
        event_tableViewDidScrolling();
    }

    private SearchTextDataSourceTarget getTarget() {
        return _target == null ? null : _target.get();
    }

    /**
     * Drops the listeners that are gone and returns a copy of the rest, so a listener may add
     * another while it is told.
     */
    private ArrayList<SearchTextDataSourceEventListener> liveListeners() {
        ArrayList<SearchTextDataSourceEventListener> listeners = new ArrayList<>();
        for (int i = _eventListeners.size() - 1; i >= 0; i--) {
            SearchTextDataSourceEventListener listener = _eventListeners.get(i).get();
            if (listener == null) {
                _eventListeners.remove(i);
            } else {
                listeners.add(0, listener);
            }
        }
        return listeners;
    }
}
