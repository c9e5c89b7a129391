/*
 * Handles a tap on an advice row's delete button: reports the row's position to the adapter's
 * delete listener, if one is set, then empties the adapter's list of open swipe rows.
 */
package com.nf.health.app.adapter;

import android.view.View;

class AdviceDeleteClickListener implements View.OnClickListener {
	AdviceDeleteClickListener(DoctorAdviceAdapter2 adapter,int position) {
		this.position=position;
		this.adapter = adapter;
	}

	final DoctorAdviceAdapter2 adapter;
	private final int position;

	@Override
	public void onClick(View v) {
		if (adapter.actionListener != null) {
			adapter.actionListener.onItemDelete(position, "");
		}
		adapter.openSwipeViews.clear();
	}
}
