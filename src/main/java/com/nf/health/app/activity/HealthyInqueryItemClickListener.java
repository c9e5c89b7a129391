/*
 * Opens question details for a tapped history entry, passing its id as "mainid" and its status as
 * "flag". The position indexes historyItems directly, with no header offset.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;

class HealthyInqueryItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyHealthyInqueryActivity activity;
	
	HealthyInqueryItemClickListener(MyHealthyInqueryActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Bundle bundle = new Bundle();
		// Both values are put as ints, so the details screen must read them with getInt.
		bundle.putInt("mainid", activity.historyItems.get(position).getId());
		bundle.putInt("flag", activity.historyItems.get(position).getStatus());
		ActivityNavigator.startActivity(activity, QuestionDetailsActivity.class, bundle);
	}

	
	
}
