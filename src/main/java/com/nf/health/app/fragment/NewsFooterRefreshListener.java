/*
 * On a footer pull, advances the shared pageIndex by one and then asks loadNews for the "more"
 * batch; page 3 becomes page 4 before the call.
 */
package com.nf.health.app.fragment;

import com.nf.health.app.customview.PullToRefreshView;

class NewsFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {

	final NewsFragment fragment;

	NewsFooterRefreshListener(NewsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		fragment.pageIndex++;
		fragment.loadNews("more");
	}
}
