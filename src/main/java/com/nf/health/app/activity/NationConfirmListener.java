/*
 * Confirms the picked nation. An empty selection shows a toast; otherwise the user record is
 * updated only when the activity's type is "1".
 */
package com.nf.health.app.activity;

import android.text.TextUtils;
import android.view.View;

class NationConfirmListener implements android.view.View.OnClickListener {
	
	final NationActivity activity;
	
	NationConfirmListener(NationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(TextUtils.isEmpty(activity.nation))
		{
			activity.showToast("你还没有选中民族");
			return;
		}else{
			if("1".equals(activity.type)){
				// Nation is the eighth argument, and every other profile field is passed as null.
				activity.healthApi.updateUser(null, null, null, null, null, null, null, activity.nation, "updatanation");
			}
		}
		
	}

}
