/*
 * Pages the collection list: refresh resets pageIndex to 1 and loads with "refresh", while
 * load-more increments pageIndex first and then loads with "more".
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.DragListView;

class CollectionRefreshListener implements DragListView.onRefreshAndLoadMoreListener {
	final CollectionActivity activity;
	CollectionRefreshListener(CollectionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		this.activity.pageIndex = 1;
		this.activity.loadCollections("refresh");
	}
	@Override
	public void onLoadMore() {
		this.activity.pageIndex++;
		this.activity.loadCollections("more");
	}

}
