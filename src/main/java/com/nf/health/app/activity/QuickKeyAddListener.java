/*
 * Adds a quick-dial entry (slot 1 to 9, contact name, 11-character phone) to the activity's
 * contacts list. It then sends the whole list to updateOldMobile as JSON-like text and rebuilds
 * the list adapter.
 */
package com.nf.health.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.nf.health.app.adapter.OldCallAdapter;

import java.util.HashMap;

class QuickKeyAddListener implements View.OnClickListener {
	
	final OldSettongCallActivity activity;
	
	QuickKeyAddListener(OldSettongCallActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingName =activity.nameEdit.getText().toString();
		activity.pendingNum = activity.numEdit.getText().toString();
		activity.pendingPhone = activity.phoneEdit.getText().toString();
		if(TextUtils.isEmpty(activity.pendingName)){
			activity.showToast("联系人不可为空");
		}else if(TextUtils.isEmpty(activity.pendingNum)){
			activity.showToast("快捷键号不可为空");
		}else if(TextUtils.isEmpty(activity.pendingPhone)){
			activity.showToast("手机号不可为空");
		}else if(Integer.parseInt(activity.pendingNum)>9){
			activity.showToast("快捷键号最大为9");
		}else if(Integer.parseInt(activity.pendingNum)<1){
			activity.showToast("快捷键号最小为1");
		}else if(!(activity.pendingPhone.length()==11)){
			activity.showToast("手机号格式不正确");
		}
		else if((""+activity.contacts).contains("\"no\"="+"\""+activity.pendingNum+"\"")){
			activity.showToast("该快捷键号已被占用");
		}else{
			activity.contactMap = new HashMap<String, String>();
			// Keys and values carry their own quote marks so that the toString output can be
			// turned into JSON by plain text replacement.
			activity.contactMap.put("\"no\"","\""+ activity.pendingNum+"\"");
			activity.contactMap.put("\"name\"","\""+ activity.pendingName+"\"");
			activity.contactMap.put("\"num\"","\""+ activity.pendingPhone+"\"");
			activity.contacts.add(activity.contactMap);
			String jsonCallList_Set = activity.contacts+"";
			// Example: [{"no"="3", "name"="A"}] becomes [{"no":"3","name":"A"}] after the three
			// replacements; key order follows HashMap iteration.
			activity.healthApi.updateOldMobile(activity.imei, jsonCallList_Set.replace("\"=\"", "\":\"").replace("\", \"", "\",\"").replace("}, {", "},{"), "quick", "OldUpdatePhone");
			OldCallAdapter callAdapter = new OldCallAdapter(activity, activity.contacts);
			activity.listView.setAdapter(callAdapter);
			// Each new adapter gets a fresh delete listener bound to that same adapter instance.
			callAdapter.setItemDeleteListener(new QuickKeyDeleteListener(activity, callAdapter));
		}
	}

}
