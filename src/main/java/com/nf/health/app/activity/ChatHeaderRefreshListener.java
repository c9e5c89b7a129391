/*
 * Pulling the chat header resets pageIndex to 1 before reloading messages with mode "1", so a
 * refresh starts from the first page.
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.PullToRefreshView;

class ChatHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
	final ChatActivity activity;
	ChatHeaderRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		this.activity.pageIndex = 1;
		this.activity.loadMessages("1");
	}
}
