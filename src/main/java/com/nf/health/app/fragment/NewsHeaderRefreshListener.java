/*
 * On a header pull, sets the shared pageIndex back to 1 and reloads with the "refresh" tag,
 * whatever page the footer listener had reached.
 */
package com.nf.health.app.fragment;

import com.nf.health.app.customview.PullToRefreshView;

class NewsHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

	final NewsFragment fragment;

	NewsHeaderRefreshListener(NewsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// 重置页码后重新读取数据
		fragment.pageIndex = 1;
		fragment.loadNews("refresh");
	}
}
