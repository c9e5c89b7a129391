/*
 * Drives paging for the consult list: a refresh resets page to 1 and reloads with tag refresh,
 * while loading more advances page by one before loading with tag more.
 */
package com.nf.health.app.fragment;

import com.nf.health.app.customview.DragListView;

class ConsultRefreshListener implements DragListView.onRefreshAndLoadMoreListener {
    final ConsultListFragment fragment;

    ConsultRefreshListener(ConsultListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.page = 1;
        this.fragment.loadData("refresh");
    }

    @Override
    public void onLoadMore() {
        this.fragment.page = this.fragment.page + 1;
        this.fragment.loadData("more");
    }
}
