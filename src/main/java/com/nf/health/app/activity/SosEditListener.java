package com.nf.health.app.activity;

import android.text.TextUtils;

import com.nf.health.app.adapter.OnItemNextListener;
import com.nf.health.app.adapter.SosAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
			activity.contactMap.put("\"name\"",  "\""+name+"\"");
			activity.contactMap.put("\"num\"","\""+ phone+"\"");
			List<Map<String,String>> l_Set = new ArrayList<Map<String,String>>();
			l_Set.addAll(activity.contacts);
			l_Set.add(idx+1,activity.contactMap);
			String jsonSosList_Set = l_Set+"";
			activity.healthApi.updateOldMobile(activity.imei, jsonSosList_Set.replace(" ", "").replace("=", ":"), "sos", "OldUpdatePhone");
			activity.adapter = new SosAdapter(activity, l_Set);
			activity.listView.setAdapter(activity.adapter);
		}
	}

}
