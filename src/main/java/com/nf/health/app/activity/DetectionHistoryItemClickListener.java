/*
 * Row-tap handler for the detection-history adapter. While any swipe view is tracked as open, a
 * tap only closes the open swipes. Otherwise the tap opens the detail screen for that row.
 */
package com.nf.health.app.activity;

import android.view.View;

class DetectionHistoryItemClickListener implements View.OnClickListener {
    final DetectionHistoryListActivity.DetectionHistoryAdapter history;
    
    DetectionHistoryItemClickListener(final DetectionHistoryListActivity.DetectionHistoryAdapter history) {
        this.history = history;
    }
    
    @Override
    public void onClick(final View v) {
        if (this.history.swipeViews.size() > 0) {
            this.history.closeOpenedSwipes();
        } else {
            // The row position comes from the view's tag, which must hold an Integer or the cast
            // throws.
            final int position = (Integer) v.getTag();
            this.history.activity.openDetail(position);
        }
    }
}
