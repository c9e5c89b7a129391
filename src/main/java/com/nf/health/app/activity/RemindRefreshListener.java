/*
 * Forwards the list's pull-to-refresh to requestRefresh and its load-more to requestMore on the
 * reminder list activity.
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.DragListView;

class RemindRefreshListener implements DragListView.onRefreshAndLoadMoreListener {
	
	final MyRemindListActivity activity;
	
	RemindRefreshListener(MyRemindListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.requestRefresh();
	}

	@Override
	public void onLoadMore() {
		activity.requestMore();
	}

}
