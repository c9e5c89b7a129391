/*
 * Keeps the adapter's swipeViews list holding the rows that are open or being swiped. Opening a
 * row closes every other tracked row, a row that starts swiping closes the open rows first, and a
 * row is dropped from the list when it closes.
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.SwipeView;

class SwipeStatusListener implements SwipeView.OnSwipeStatusChangeListener {
    final DetectionHistoryListActivity.DetectionHistoryAdapter history;
    
    SwipeStatusListener(final DetectionHistoryListActivity.DetectionHistoryAdapter history) {
        this.history = history;
    }
    
    @Override
    public void onOpen(final SwipeView view) {
        for (int i = 0; i < this.history.swipeViews.size(); ++i) {
            // The comparison is by identity, so the row being opened stays open while the others
            // are closed.
            if (this.history.swipeViews.get(i) != view) {
                this.history.swipeViews.get(i).close();
            }
        }
        if (!this.history.swipeViews.contains(view)) {
            this.history.swipeViews.add(view);
        }
    }
    
    @Override
    public void onClose(final SwipeView view) {
        this.history.swipeViews.remove(view);
    }
    
    @Override
    public void onSwiping(final SwipeView view) {
        // Only a swipe on an untracked row closes the open rows; a row already tracked keeps
        // swiping without closing the others, and the contains checks keep it from being added
        // twice.
        if (!this.history.swipeViews.contains(view)) {
            this.history.closeOpenedSwipes();
        }
        if (!this.history.swipeViews.contains(view)) {
            this.history.swipeViews.add(view);
        }
    }
}
