/*
 * Opens the emergency contact settings screen, passing the activity's imei as the only intent
 * extra.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.view.View;

class OldSettingSosOpenListener implements View.OnClickListener {
	
	final OldPersonalSettingActivity activity;
	
	OldSettingSosOpenListener(OldPersonalSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OldSettongSosActivity.class);
		intent.putExtra("imei", activity.imei);
		activity.startActivity(intent);
	}

}
