/*
 * Handles a tap on a doctor row. It logs how many swipe rows are tracked and closes them if there
 * are any; only when none are tracked does it open DoctorDetailsActivity with the doctor's id
 * under "doctorId".
 */
package com.nf.health.app.adapter;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.activity.DoctorDetailsActivity;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.Logger;

class DoctorItemClickListener implements View.OnClickListener {
	DoctorItemClickListener(MyDoctorAdapter2 adapter) {
		this.adapter = adapter;
	}

	final MyDoctorAdapter2 adapter;
	@Override
	public void onClick(View v) {
		Logger.logInfo(MyDoctorAdapter2.TAG, adapter.openSwipeViews.size()+">>>");
		if (adapter.openSwipeViews.size() > 0) {
			adapter.closeAllSwipeViews();
		} else {
			// The position is read from the clicked view's tag, so the adapter must set an Integer
			// tag on that view.
			int position = (Integer) v.getTag();
			Bundle bundle = new Bundle();
			bundle.putString("doctorId", adapter.doctors.get(position).getDoctorid());
			ActivityNavigator.startActivity(adapter.activity, DoctorDetailsActivity.class, bundle);
		}
	}
}
