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
		Message msg2 = fragment.handler.obtainMessage();
		msg2.what = 2;
		fragment.handler.sendMessage(msg2);
	}

}
