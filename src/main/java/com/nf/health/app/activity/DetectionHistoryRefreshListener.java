/*
 * Pages the detection history: refresh resets pageIndex to 1 and requests with "refresh", and
 * load-more increments pageIndex first so requestList("more") asks for the next page.
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.DragListView;

class DetectionHistoryRefreshListener implements DragListView.onRefreshAndLoadMoreListener {
	final DetectionHistoryListActivity activity;
	DetectionHistoryRefreshListener(DetectionHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.pageIndex = 1;
		this.activity.requestList("refresh");
	}

	@Override
	public void onLoadMore() {
		this.activity.pageIndex++;
		this.activity.requestList("more");
	}
}
