/*
 * Handles the two options of an inquiry menu. Position 0 opens the question writing screen for a
 * result with code 100. Position 1 submits the activity's questionContent through healthApi as
 * "askPublic".
 */
package com.nf.health.app.activity;

import android.os.Bundle;

import com.nf.health.app.callback.ItemPositionListener;
import com.nf.health.app.util.ActivityNavigator;

class InqueryOptionSelectListener implements ItemPositionListener {
	
	final MyHealthyInqueryActivity activity;
	
	InqueryOptionSelectListener(MyHealthyInqueryActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPositionChanged(int position) {
		// Any position other than 0 or 1 is ignored.
		switch(position){
		case 0:
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			ActivityNavigator.startActivityForResult(activity, HealthyWenDaActivity.class, bundle, 100);
			break;
		case 1:
			activity.healthApi.commitNoteToDoctor(activity.questionContent,"","askPublic");
			break;
		}
	}

	

}
