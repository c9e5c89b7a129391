/*
 * Keeps DoctorAdviceAdapter2.openSwipeViews in step with the advice rows. Starting to swipe a row
 * or opening it closes the other tracked rows and records that row, and closing a row removes it.
 */
package com.nf.health.app.adapter;

import com.nf.health.app.customview.SwipeView;

class AdviceSwipeListener implements SwipeView.OnSwipeStatusChangeListener {
	AdviceSwipeListener(DoctorAdviceAdapter2 adapter) {
		this.adapter = adapter;
	}

	final DoctorAdviceAdapter2 adapter;

	@Override
	public void onSwiping(SwipeView swipeView) {
		// A swipe on an untracked row first closes every tracked row. The second check then adds
		// the row once, so the list holds no duplicates.
		if (!adapter.openSwipeViews.contains(swipeView)) {
			adapter.closeAllSwipeViews();
		}
		if (!adapter.openSwipeViews.contains(swipeView))
			adapter.openSwipeViews.add(swipeView);
	}

	@Override
	public void onOpen(SwipeView swipeView) {
		for (int i = 0; i < adapter.openSwipeViews.size(); i++) {
			if (adapter.openSwipeViews.get(i) != swipeView) {
				adapter.openSwipeViews.get(i).close();
			}
		}
		if (!adapter.openSwipeViews.contains(swipeView))
			adapter.openSwipeViews.add(swipeView);
	}

	@Override
	public void onClose(SwipeView swipeView) {
		adapter.openSwipeViews.remove(swipeView);
	}
}
