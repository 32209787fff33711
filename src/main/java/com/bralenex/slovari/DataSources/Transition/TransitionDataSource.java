package com.bralenex.slovari.DataSources.Transition;

import java.lang.ref.WeakReference;

/**
 * Navigation of the main screen: the search screen at the root, History or Favourites pushed over
 * it, and the results panel shown over whichever is on top. The Back key closes the panel first,
 * then the pushed screen.
 */
public class TransitionDataSource {

    private static TransitionDataSource transitionDataSource;

    private WeakReference<TransitionDataSourceTarget> _target;

    private boolean isShowingFullWord;
    private int pushedScreens;

    public static TransitionDataSource getTransitionDataSource() {
        if (transitionDataSource == null) {
            transitionDataSource = new TransitionDataSource();
        }
        return transitionDataSource;
    }

    public static void setTransitionDataSource(TransitionDataSource dataSource) {
        transitionDataSource = dataSource;
    }

    public void setTarget(TransitionDataSourceTarget target) {
        _target = new WeakReference<TransitionDataSourceTarget>(target);
    }

    private TransitionDataSourceTarget target() {
        return _target == null ? null : _target.get();
    }

    public boolean isShowingSearch() {
        return pushedScreens == 0 && !isShowingFullWord;
    }

    public void userWantToShowFullWord() {
        if (target() != null) {
            isShowingFullWord = true;
            target().showFullWord();
        }
    }

    public void userWantToHideFullWord() {
        if (target() != null && isShowingFullWord) {
            isShowingFullWord = false;
            target().hideFullWord();
        }
    }

    public void userWantToOpenHistory() {
        if (target() != null) {
            pushedScreens++;
            target().showHistoryFromDataSource();
        }
    }

    public void userWantToOpenFavorites() {
        if (target() != null) {
            pushedScreens++;
            target().showFavoritesFromDataSource();
        }
    }

    public void userWantToCloseHistory() {
        popScreen();
    }

    public void userWantToCloseFavorites() {
        popScreen();
    }

    private void popScreen() {
        if (target() != null && pushedScreens > 0) {
            pushedScreens--;
            target().popViewControllerFromDataSource();
        }
    }

    /**
     * True when the press was used here; false lets the activity handle it.
     */
    public boolean userPressedBackButton() {
        if (target() == null) {
            return false;
        }
        if (isShowingFullWord) {
            userWantToHideFullWord();
            return true;
        }
        if (pushedScreens > 0) {
            popScreen();
            return true;
        }
        return false;
    }
}
