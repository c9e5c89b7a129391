/*
 * Handles a tap on a doctor row's delete button: passes the row position to MyDoctorAdapter2's
 * delete listener when one is set, then empties openSwipeViews.
 */
package com.nf.health.app.adapter;

import android.view.View;

class DoctorDeleteClickListener implements View.OnClickListener{

	private final int position;

	DoctorDeleteClickListener(MyDoctorAdapter2 adapter,int position) {
		this.position=position;
		this.adapter = adapter;
	}

	final MyDoctorAdapter2 adapter;
	@Override
	public void onClick(View v) {
		if (adapter.actionListener != null) {
			adapter.actionListener.onItemDelete(position, "");
		}
		adapter.openSwipeViews.clear();
		
	}
	
}
