/*
 * Stores a row checkbox's new state at that row's position in the binding activity's checkedStates
 * list, which the bind click handler later reads to pick user ids.
 */
package com.nf.health.app.activity;

import android.widget.CompoundButton;

class AccountBindCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AccountBindingActivity.DeviceUserAdapter holder;
	private final int position;
	AccountBindCheckListener(AccountBindingActivity.DeviceUserAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		buttonView.setChecked(isChecked);
		holder.activity.checkedStates.set(this.position, isChecked);
	}

}
