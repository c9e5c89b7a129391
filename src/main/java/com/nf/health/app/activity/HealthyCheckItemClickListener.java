/*
 * Starts a check screen for the tapped entry of checkItems. It passes the entry's type,
 * description and title, and waits for a result under request code 1.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;

class HealthyCheckItemClickListener implements AdapterView.OnItemClickListener{
	
	final MyHealthyCheckedActivity activity;
	
	HealthyCheckItemClickListener(MyHealthyCheckedActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The entry's type travels under the key "evalFlag", not "type", so the receiving screen
		// must read that key.
		bundle.putString("evalFlag", activity.checkItems.get(position).getType());
		bundle.putString("desc", activity.checkItems.get(position).getDescs());
		bundle.putString("title", activity.checkItems.get(position).getTitle());
		ActivityNavigator.startActivityForResult(activity, StartCheckActivity.class, bundle, 1);
	}
	
	

}
