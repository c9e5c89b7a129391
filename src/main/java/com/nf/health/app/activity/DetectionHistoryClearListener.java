/*
 * Click handler for a row's delete action in the detection-history adapter: it reports the row
 * position to the adapter's listener, if one is set, and then empties the adapter's list of open
 * swipe views.
 */
package com.nf.health.app.activity;

import android.view.View;

class DetectionHistoryClearListener implements View.OnClickListener {
    final DetectionHistoryListActivity.DetectionHistoryAdapter history;
    private final int position;
    
    DetectionHistoryClearListener(final DetectionHistoryListActivity.DetectionHistoryAdapter history, final int position) {
        this.history = history;
        this.position = position;
    }
    
    @Override
    public void onClick(final View v) {
        if (this.history.listener != null) {
            this.history.listener.onItemDelete(this.position, "");
        }
        // This runs even when no listener is set, so every delete click leaves swipeViews empty.
        this.history.swipeViews.clear();
    }
}
