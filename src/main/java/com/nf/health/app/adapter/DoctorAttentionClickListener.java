/*
 * Reports a click on a doctor row to the owner's listener, using the view's tag as the position.
 * It sends "cancelAttention" when that doctor's isIsstore() is true, and "true" otherwise.
 */
package com.nf.health.app.adapter;

import android.view.View;

class DoctorAttentionClickListener implements View.OnClickListener {
	final DoctorAdapter owner;

	DoctorAttentionClickListener(DoctorAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			int tag = (Integer) v.getTag();
			if (owner.doctors.get(tag).isIsstore()) {
				owner.listener.onItemDelete(tag, "cancelAttention");
			} else {
				owner.listener.onItemDelete(tag, "true");
			}
		}

	}
}
