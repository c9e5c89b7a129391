/*
 * Pages the advice list through the fragment's shared pageIndex: a refresh restarts at page 1 and
 * a load-more steps one page on, each then calling loadAdvice with a matching tag.
 */
package com.nf.health.app.fragment;

import com.nf.health.app.customview.DragListView;

/**
 * 医嘱主列表的刷新控件监听器
 */
class DoctorAdviceRefreshListener implements DragListView.onRefreshAndLoadMoreListener {

	final MainDoctorAdviceFragment fragment;

	DoctorAdviceRefreshListener(MainDoctorAdviceFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// 重置页码后重新读取数据
		fragment.pageIndex = 1;
		fragment.loadAdvice("refresh");
	}

	@Override
	public void onLoadMore() {
		fragment.pageIndex += 1;// 页数自动加1
		fragment.loadAdvice("more");
	}
}
