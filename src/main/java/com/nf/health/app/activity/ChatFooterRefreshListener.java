/*
 * Pulling the chat footer increments pageIndex before calling loadMessages with mode "2", so the
 * load sees the next page number.
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.PullToRefreshView;

class ChatFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
	final ChatActivity activity;
	ChatFooterRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		this.activity.pageIndex++;
		this.activity.loadMessages("2");
	}
}
