/*
 * Opens the name editing screen with the device imei, phone, target user id and a fixed
 * "oldMobile" type. NameSaveListener on that screen reads the "touserid" extra when saving.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.view.View;

class OldSettingNameOpenListener implements View.OnClickListener {
	
	final OldPersonalSettingActivity activity;
	
	OldSettingNameOpenListener(OldPersonalSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OldSettongNameActivity.class);
		intent.putExtra("imei", activity.imei);
		intent.putExtra("phone", activity.phone);
		intent.putExtra("touserid", activity.toUserId);
		intent.putExtra("type", "oldMobile");
		activity.startActivity(intent);
	}

}
