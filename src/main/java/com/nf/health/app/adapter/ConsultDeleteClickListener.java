/*
 * Handles a click on a swipe row's delete control. It passes the captured position and an empty
 * string to the adapter's delete listener, if one is set, then forgets every recorded open swipe.
 */
package com.nf.health.app.adapter;

import android.view.View;

class ConsultDeleteClickListener implements View.OnClickListener {
	final ConsultListAdapter owner;
	private final int position;

	ConsultDeleteClickListener(ConsultListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.deleteListener != null) {
			owner.deleteListener.onItemDelete(position, "");
		}
		// 每次删除后清空已打开的记录
		owner.openedSwipeViews.clear();
	}
}
