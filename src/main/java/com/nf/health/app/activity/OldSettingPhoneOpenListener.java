/*
 * Opens the phone editing screen with "imei", "phone" and "touserid" extras. PhoneSaveListener
 * there sends the "touserid" value along with the new verified number.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.view.View;

class OldSettingPhoneOpenListener implements View.OnClickListener {
	
	final OldPersonalSettingActivity activity;
	
	OldSettingPhoneOpenListener(OldPersonalSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OldSettongPhoneActivity.class);
		intent.putExtra("imei", activity.imei);
		intent.putExtra("phone", activity.phone);
		intent.putExtra("touserid", activity.toUserId);
		activity.startActivity(intent);
	}

}
