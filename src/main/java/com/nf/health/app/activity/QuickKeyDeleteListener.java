/*
 * Removes a quick-dial entry by index and refreshes the adapter it was built with. It then resends
 * the remaining list to updateOldMobile as JSON text tagged "DelUpdatePhone".
 */
package com.nf.health.app.activity;

import android.view.View;

import com.nf.health.app.adapter.OldCallAdapter;
import com.nf.health.app.adapter.OnItemDeleteListener;

class QuickKeyDeleteListener implements OnItemDeleteListener {
	
	final OldSettongCallActivity activity;
	
	private final OldCallAdapter adapter;
	
	QuickKeyDeleteListener(OldSettongCallActivity activity, OldCallAdapter adapter){
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemDelete(int idx, String no) {
		activity.contacts.remove(idx);
		adapter.notifyDataSetChanged();
		String jsonCallList = activity.contacts+"";
		activity.healthApi.updateOldMobile(activity.imei, jsonCallList.replace("\"=\"", "\":\"").replace("\", \"", "\",\"").replace("}, {", "},{"), "quick", "DelUpdatePhone");
		// Once fewer than nine entries remain, emptyLayout is made visible; nothing here hides it
		// again.
		if(activity.contacts.size()<9){
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

}
