/*
 * Adds an emergency contact to the front of the activity's contacts list after checking the name
 * and the 11-character phone. It sends the list to updateOldMobile under "sos" and installs a
 * fresh SosAdapter with its edit and delete listeners.
 */
package com.nf.health.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.nf.health.app.adapter.SosAdapter;

import java.util.HashMap;

class SosAddListener implements View.OnClickListener {
	
	final OldSettongSosActivity activity;
	
	SosAddListener(OldSettongSosActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingName = activity.nameEdit.getText().toString();
		activity.pendingNum = activity.phoneEdit.getText().toString();
		if(TextUtils.isEmpty(activity.pendingName)){
			activity.showToast("联系人不可为空");
		}else if(TextUtils.isEmpty(activity.pendingNum)){
			activity.showToast("手机号不可为空");
		}else if(!(activity.pendingNum.length()==11)){
			activity.showToast("手机号格式不正确");
		}else{
			activity.contactMap = new HashMap<String, String>();
			activity.contactMap.put("\"name\"",  "\""+activity.pendingName+"\"");
			activity.contactMap.put("\"num\"","\""+ activity.pendingNum+"\"");
			// Inserting at index 0 puts the newest contact first, both in the list that is sent
			// and in the one that is displayed.
			activity.contacts.add(0, activity.contactMap);
			String jsonSosList_Set = activity.contacts+"";
			// This uses the same text conversion as the quick-dial list: "=" between quoted
			// strings becomes ":", and the spaces after commas are dropped.
			activity.healthApi.updateOldMobile(activity.imei, jsonSosList_Set.replace("\"=\"", "\":\"").replace("\", \"", "\",\"").replace("}, {", "},{"), "sos", "OldUpdatePhone");
			activity.adapter = new SosAdapter(activity, activity.contacts);
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.setItemNextListener(new SosEditListener(activity));
			activity.adapter.setItemDeleteListener(new SosDeleteListener(activity));
		}
	}

}
