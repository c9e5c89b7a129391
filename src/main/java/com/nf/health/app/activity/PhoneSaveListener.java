/*
 * Saves a new phone number for the family member. The number must be 11 characters long, and the
 * typed code must equal the one stored by PhoneCodeSendListener.
 */
package com.nf.health.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.nf.health.app.AppPaths;

class PhoneSaveListener implements View.OnClickListener {
	
	final OldSettongPhoneActivity activity;
	
	PhoneSaveListener(OldSettongPhoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingName = activity.phoneText.getText().toString();
		if(TextUtils.isEmpty(activity.pendingName)){
			activity.showToast("手机号码不能为空!");
		}else if(!(activity.phoneText.length()==11)){
			activity.showToast("手机号码输入错误！");
		}else{
			activity.pendingCode = activity.codeEdit.getText().toString();
			// A null cachePath means no code has been requested yet, and that case also fails;
			// only an exact string match goes on to save.
			if(AppPaths.cachePath == null || !AppPaths.cachePath.equals(activity.pendingCode)){
				activity.showToast("验证码输入错误！");
			}else{
				activity.healthApi.updateFamilyCellphone(activity.getIntent().getStringExtra("touserid"), activity.pendingName, "updatephone");
			}
		}
	}

}
