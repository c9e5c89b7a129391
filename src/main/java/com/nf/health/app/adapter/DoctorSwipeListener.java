/*
 * Tracks which doctor rows in MyDoctorAdapter2 are swiping or open. A swipe on an untracked row
 * closes the tracked ones, opening a row closes every other tracked row, and each row is added
 * once and removed on close.
 */
package com.nf.health.app.adapter;

import com.nf.health.app.customview.SwipeView;

class DoctorSwipeListener implements SwipeView.OnSwipeStatusChangeListener{

	DoctorSwipeListener(MyDoctorAdapter2 adapter) {
		this.adapter = adapter;
	}

	final MyDoctorAdapter2 adapter;
	@Override
	public void onSwiping(SwipeView swipeView) {
		if (!adapter.openSwipeViews.contains(swipeView)) {
			adapter.closeAllSwipeViews();
		}
		if(!adapter.openSwipeViews.contains(swipeView))
			adapter.openSwipeViews.add(swipeView);
	}

	@Override
	public void onOpen(SwipeView swipeView) {
		for (int i = 0; i < adapter.openSwipeViews.size(); i++) {
			// The check compares references, so only the row that was just opened is spared from
			// closing.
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
