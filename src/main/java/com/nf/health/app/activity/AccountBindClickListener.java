/*
 * Dismisses the user dialog, joins the ids of every checked device user into a comma-separated
 * string, and passes it to bindDevices and to the health API's bindAccount.
 */
package com.nf.health.app.activity;

import android.view.View;

class AccountBindClickListener implements View.OnClickListener {

	final AccountBindingActivity activity;
	AccountBindClickListener(AccountBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.deviceUserDialog!=null) {
			activity.deviceUserDialog.dismiss();
		}
		
		StringBuilder builder = new  StringBuilder();
		for (int i = 0; i < this.activity.deviceUsers.size(); i++) {
			if (this.activity.checkedStates.get(i)) {
				builder.append(this.activity.deviceUsers.get(i).getUserid()+",");
			}
		}
		
		// With nothing checked it returns before trimming; otherwise the trailing comma is cut,
		// e.g. "7,9," becomes "7,9".
		if (builder.length() == 0) {
			return;
		}
		String usersIds = builder.substring(0, builder.length()-1);
		this.activity.bindDevices(usersIds);
		this.activity.healthApi.bindAccount(usersIds, "bindAccount");
	}

}
