/*
 * Turns any broadcast it receives into a what = 2 message on the fragment's handler without
 * reading the intent, so the follow-up work runs on that handler's thread.
 */
package com.nf.health.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class MedicineRefreshReceiver extends BroadcastReceiver {
	final MainMedicineFragment fragment;

	MedicineRefreshReceiver(MainMedicineFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Message msg = fragment.handler.obtainMessage();
		msg.what = 2;
		fragment.handler.sendMessage(msg);
	}

}
