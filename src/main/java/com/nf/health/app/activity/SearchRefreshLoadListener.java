/*
 * Drives paging for the search results list. Pull-to-refresh resets to page one, and load-more
 * advances the page before fetching in "more" mode.
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.DragListView;

class SearchRefreshLoadListener implements
        DragListView.onRefreshAndLoadMoreListener {
    
    SearchRefreshLoadListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    public void onRefresh() {
        activity.page = 1;
        activity.loadData("refresh");
    }

    public void onLoadMore() {
        // The page is incremented before the load, so loadData sees the next page number.
        activity.page++;
        activity.loadData("more");
    }
    
    final SearchActivity activity;
}
