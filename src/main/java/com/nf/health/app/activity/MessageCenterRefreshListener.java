/*
 * Maps the message list's pull gestures to paged loads. Load-more adds one to page and requests
 * with "more". Refresh resets page to 1 and requests with "refresh".
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.DragListView;

class MessageCenterRefreshListener implements DragListView.onRefreshAndLoadMoreListener
{
    final MessageCenterActivity activity;

    MessageCenterRefreshListener(MessageCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        // page is raised before the request, so the first load-more after a refresh asks for page
        // 2.
        activity.page = 1 + activity.page;
        activity.loadMessages("more");
    }

    @Override
    public void onRefresh()
    {
        activity.page = 1;
        activity.loadMessages("refresh");
    }
}
