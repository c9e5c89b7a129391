/*
 * Handles the next action on an emergency contact row. It validates the name and phone, inserts a
 * new contact right after row idx, resends the list under "sos" and rebuilds the adapter.
 */
package com.nf.health.app.activity;

import android.text.TextUtils;

import com.nf.health.app.adapter.OnItemNextListener;
import com.nf.health.app.adapter.SosAdapter;

import java.util.HashMap;

class SosEditListener implements OnItemNextListener {
	
	final OldSettongSosActivity activity;
	
	SosEditListener(OldSettongSosActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemNext(int idx, String name, String phone, String sos) {
		if(TextUtils.isEmpty(name)){
			activity.showToast("联系人不可为空");
		}else if(TextUtils.isEmpty(phone)){
			activity.showToast("手机号不可为空");
		}else if(!(phone.length()==11)){
			activity.showToast("手机号格式不正确");
		}else{
			activity.contactMap = new HashMap<String, String>();
			activity.contactMap.put("\"name\"",  "\""+name+"\"");
			activity.contactMap.put("\"num\"","\""+ phone+"\"");
			// Example: with idx 1, the new contact becomes contacts[2] and later entries shift
			// down, while the row at idx stays in place.
			activity.contacts.add(idx+1,activity.contactMap);
			String jsonSosList_Set = activity.contacts+"";
			activity.healthApi.updateOldMobile(activity.imei, jsonSosList_Set.replace("\"=\"", "\":\"").replace("\", \"", "\",\"").replace("}, {", "},{"), "sos", "OldUpdatePhone");
			activity.adapter = new SosAdapter(activity, activity.contacts);
			activity.listView.setAdapter(activity.adapter);
			// The new adapter reuses this same listener, while the delete action gets a new
			// SosDeleteListener.
			activity.adapter.setItemNextListener(this);
			activity.adapter.setItemDeleteListener(new SosDeleteListener(activity));
		}
	}

}
