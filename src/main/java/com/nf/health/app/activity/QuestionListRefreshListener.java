/*
 * Drives paging of the question details list. Pull-to-refresh resets pageIndex to 1 and load-more
 * advances it by one; each then calls loadDetails with a mode string.
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.DragListView;

class QuestionListRefreshListener implements DragListView.onRefreshAndLoadMoreListener {
	
	final QuestionDetailsActivity activity;
	
	QuestionListRefreshListener(QuestionDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.loadDetails("refresh");
	}

	@Override
	public void onLoadMore() {
		activity.pageIndex += 1;
		activity.loadDetails("more");
	}

}
