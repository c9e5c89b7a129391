/*
 * Opens ChatActivity for the doctor at the row position fixed when the listener was created,
 * passing that doctor in the Bundle under "doctor".
 */
package com.nf.health.app.adapter;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.activity.ChatActivity;
import com.nf.health.app.util.ActivityNavigator;

import java.io.Serializable;

class DoctorChatClickListener implements View.OnClickListener{

	private final int position;
	DoctorChatClickListener(MyDoctorAdapter2 adapter,int position) {
		this.position=position;
		this.adapter = adapter;
	}
	final MyDoctorAdapter2 adapter;
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The cast requires the element type of doctors to be Serializable, or the click throws
		// ClassCastException.
		bundle.putSerializable("doctor", (Serializable) adapter.doctors.get(position));
		ActivityNavigator.startActivity(adapter.activity, ChatActivity.class, bundle);
	}
	
}
