/*
 * Sends a verification code by SMS to the typed phone number, but only after checking that the
 * number is exactly 11 characters long.
 */
package com.nf.health.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.nf.health.app.AppPaths;
import com.nf.health.app.util.CodeGenerator;

class PhoneCodeSendListener implements View.OnClickListener {
	
	final OldSettongPhoneActivity activity;
	
	PhoneCodeSendListener(OldSettongPhoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingName = activity.phoneText.getText().toString();
		if(TextUtils.isEmpty(activity.pendingName)){
			activity.showToast("手机号码不能为空!");
		}else if(!(activity.pendingName.length()==11)){
			activity.showToast("手机号码输入错误！");
		}else{
			// The generated code is kept in the static AppPaths.cachePath, where PhoneSaveListener
			// later compares the user's input against it. Each new request replaces the previous
			// code.
			AppPaths.cachePath = CodeGenerator.getInstance().createCode();
			activity.healthApi.sendSms(activity.pendingName, AppPaths.cachePath, "verifycode");
		}
	}

}
