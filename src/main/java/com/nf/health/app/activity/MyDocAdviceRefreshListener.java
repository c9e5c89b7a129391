/*
 * Maps pull gestures on the advice list to paged requests. Load-more adds one to page and requests
 * with "more". Refresh sets page back to 1 and requests with "refresh".
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.DragListView;

class MyDocAdviceRefreshListener
    implements DragListView.onRefreshAndLoadMoreListener
{
    final MyDocAdviceActivity activity;

    MyDocAdviceRefreshListener(MyDocAdviceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        // Incremented before the request, so after a refresh the next load-more fetches page 2.
        activity.page = 1 + activity.page;
        activity.requestAdvices("more");
    }

    @Override
    public void onRefresh()
    {
        activity.page = 1;
        activity.requestAdvices("refresh");
    }
}
