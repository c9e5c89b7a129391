/*
 * Validates the edited nickname. If it is non-empty and at most 10 characters, it is sent with the
 * "touserid" intent extra to updateFamilyNick, tagged "updatename".
 */
package com.nf.health.app.activity;

import android.text.TextUtils;
import android.view.View;

class NameSaveListener implements View.OnClickListener {
	
	final OldSettongNameActivity activity;
	
	NameSaveListener(OldSettongNameActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.nameEdit.getText().toString();
		if(TextUtils.isEmpty(name )){
			activity.showToast("修改名称不可为空");
		}else if(name.length()>10){
			activity.showToast("名称不超过10个字");
		}else{
			activity.healthApi.updateFamilyNick(activity.getIntent().getStringExtra("touserid"), activity.nameEdit.getText().toString(), "updatename");
		}
	}

}
