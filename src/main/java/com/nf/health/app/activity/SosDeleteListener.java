/*
 * Removes an emergency contact by index and refreshes the activity's current adapter. It then
 * resends the shortened list to updateOldMobile under "sos" with the "DelUpdatePhone" tag.
 */
package com.nf.health.app.activity;

import com.nf.health.app.adapter.OnItemDeleteListener;

class SosDeleteListener implements OnItemDeleteListener {
	
	final OldSettongSosActivity activity;
	
	SosDeleteListener(OldSettongSosActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemDelete(int idx, String name) {
		activity.contacts.remove(idx);
		// The activity's adapter field must be the one showing contacts, because the add and edit
		// listeners replace it with a new SosAdapter each time.
		activity.adapter.notifyDataSetChanged();
		String jsonSosList_Del = activity.contacts+"";
		activity.healthApi.updateOldMobile(activity.imei, jsonSosList_Del.replace("\"=\"", "\":\"").replace("\", \"", "\",\"").replace("}, {", "},{"), "sos", "DelUpdatePhone");
	}

	
}
