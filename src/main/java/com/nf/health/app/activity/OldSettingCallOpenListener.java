/*
 * Opens the call settings screen for the same device. The activity's imei is passed as the only
 * intent extra.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.view.View;

class OldSettingCallOpenListener implements View.OnClickListener {
	
	final OldPersonalSettingActivity activity;
	
	OldSettingCallOpenListener(OldPersonalSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OldSettongCallActivity.class);
		intent.putExtra("imei", activity.imei);
		activity.startActivity(intent);
	}

}
