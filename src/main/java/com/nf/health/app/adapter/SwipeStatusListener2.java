/*
 * Tracks swipe state for SwipeRegimenAdapter rows in its openSwipeViews list. Starting a swipe on
 * an untracked row closes the tracked ones, opening a row closes every other tracked row, and
 * closing removes the row. Both add paths check contains first, so this listener never lists a
 * view twice.
 */
package com.nf.health.app.adapter;

import com.nf.health.app.customview.SwipeView;

class SwipeStatusListener2 implements SwipeView.OnSwipeStatusChangeListener {
    final SwipeRegimenAdapter adapter;

    SwipeStatusListener2(SwipeRegimenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwiping(SwipeView swipeView) {
        // A tracked view is continuing its own swipe; only a newly swiped row closes the others.
        if (!adapter.openSwipeViews.contains(swipeView)){
            adapter.closeOpenSwipes();
        }
        if (!adapter.openSwipeViews.contains(swipeView))
            adapter.openSwipeViews.add(swipeView);


    }

    @Override
    public void onOpen(SwipeView swipeView) {
        // Reference comparison leaves only the newly opened row open.
        for (int j = 0; j < adapter.openSwipeViews.size(); j++) {
            if (adapter.openSwipeViews.get(j) != swipeView)
                adapter.openSwipeViews.get(j).close();
        }

        if (!adapter.openSwipeViews.contains(swipeView))
            adapter.openSwipeViews.add(swipeView);
    }

    @Override
    public void onClose(SwipeView swipeView) {
        // Removes the closed view, which lets ContentClickListener navigate once no tracked views
        // remain.
        adapter.openSwipeViews.remove(swipeView);
    }
}
