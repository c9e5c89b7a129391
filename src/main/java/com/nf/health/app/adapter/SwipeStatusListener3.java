/*
 * Keeps the owner adapter's openedSwipeViews in step with swipe events so at most one row stays
 * open. Starting to swipe a new row closes the others, opening a row closes every other recorded
 * row, and closing a row removes it from the list.
 */
package com.nf.health.app.adapter;

import com.nf.health.app.customview.SwipeView;

class SwipeStatusListener3 implements SwipeView.OnSwipeStatusChangeListener {
	final ConsultListAdapter owner;

	SwipeStatusListener3(ConsultListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onSwiping(SwipeView sw) {
		// Only a row not yet recorded triggers closing the others. Further swipe events on an
		// already open row leave the rest alone.
		if (!owner.openedSwipeViews.contains(sw)) {
			// 关闭其它Item，只允许有一个是open状态
			owner.closeOpenedSwipes();
		}

		if (!owner.openedSwipeViews.contains(sw)) {
			owner.openedSwipeViews.add(sw); // 添加到开启的列表中
		}
	}

	@Override
	public void onOpen(SwipeView sw) {
		// 循环关闭非本次开启的item
		for (int i = 0; i < owner.openedSwipeViews.size(); i++) {
			// The reference comparison skips the row just opened. Every other recorded row is
			// closed, even one already closed.
			if (owner.openedSwipeViews.get(i) != sw) {
				owner.openedSwipeViews.get(i).close();
			}
		}
		if (!owner.openedSwipeViews.contains(sw)) {
			owner.openedSwipeViews.add(sw);
		}
	}

	@Override
	public void onClose(SwipeView sw) {
		owner.openedSwipeViews.remove(sw);
	}
}
