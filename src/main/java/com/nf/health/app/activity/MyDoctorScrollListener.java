/*
 * Closes the doctor list's swiped-open rows when the user starts a touch scroll.
 */
package com.nf.health.app.activity;

import android.widget.AbsListView;

class MyDoctorScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    final MyDoctorActivity activity;

    MyDoctorScrollListener(MyDoctorActivity activity)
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
        // Unlike the message list, this calls closeAllSwipeViews. It runs only when the adapter
        // exists and openSwipeViews is non-empty. Flings and the idle state do nothing.
        if(scrollState == SCROLL_STATE_TOUCH_SCROLL && scrollState == SCROLL_STATE_TOUCH_SCROLL && activity.adapter != null && activity.adapter.openSwipeViews.size() > 0)
            activity.adapter.closeAllSwipeViews();
    }
}
