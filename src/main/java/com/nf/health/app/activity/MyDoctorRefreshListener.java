/*
 * Maps pull gestures on the doctor list to paged requests. Load-more adds one to page and requests
 * with "more". Refresh resets page to 1 and requests with "refresh".
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.DragListView;

class MyDoctorRefreshListener
    implements DragListView.onRefreshAndLoadMoreListener
{
    final MyDoctorActivity activity;

    MyDoctorRefreshListener(MyDoctorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        // Incremented first, so the first load-more after a refresh requests page 2.
        activity.page = 1 + activity.page;
        activity.requestDoctors("more");
    }

    @Override
    public void onRefresh()
    {
        activity.page = 1;
        activity.requestDoctors("refresh");
    }
}
