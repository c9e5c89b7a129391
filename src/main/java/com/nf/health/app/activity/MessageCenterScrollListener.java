/*
 * Closes swiped-open message rows as soon as the user starts dragging the list.
 */
package com.nf.health.app.activity;

import android.widget.AbsListView;

class MessageCenterScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    final MessageCenterActivity activity;

    MessageCenterScrollListener(MessageCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Only a change into SCROLL_STATE_TOUCH_SCROLL acts, not flings or idle. Nothing happens
        // while the adapter is null or openSwipeViews is empty.
        if(scrollState == SCROLL_STATE_TOUCH_SCROLL && activity.adapter != null && activity.adapter.openSwipeViews.size() > 0)
            activity.adapter.closeOpenSwipeViews();
    }
}
