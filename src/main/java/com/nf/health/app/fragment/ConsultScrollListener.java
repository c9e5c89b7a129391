/*
 * Closes any swiped-open rows of the consult list adapter as soon as the user starts dragging the
 * list, and ignores scroll positions themselves.
 */
package com.nf.health.app.fragment;

import android.widget.AbsListView;

class ConsultScrollListener implements AbsListView.OnScrollListener {
    final ConsultListFragment fragment;

    ConsultScrollListener(ConsultListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When a drag starts, any swiped-open rows are closed.
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
                // A null adapter leaves no rows to close, so the call ends here.
                if (this.fragment.adapter == null) {
                    return;
                }
                // The close call is made only when at least one swipe view is recorded as open.
                if (this.fragment.adapter.openedSwipeViews.size() > 0) {
                    this.fragment.adapter.closeOpenedSwipes();
                }
            default:
                return;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
