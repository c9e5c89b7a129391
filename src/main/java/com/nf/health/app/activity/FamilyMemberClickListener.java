/*
 * Opens the member screen for the tapped family entry. It reads the index from the view's Integer
 * tag and passes the member object as a Serializable extra.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.util.ActivityNavigator;

import java.io.Serializable;

class FamilyMemberClickListener implements View.OnClickListener {
	
	final MyFamilyActivity activity;
	
	FamilyMemberClickListener(MyFamilyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer)v.getTag();
		// The index is stored on the activity first, and the lookup below reads it back from
		// selectedIndex.
		activity.selectedIndex = tag;
		Bundle bundle = new Bundle();
		bundle.putSerializable("member", (Serializable) activity.families.get(activity.selectedIndex));
		ActivityNavigator.startActivity(activity, FamilyMemberActivity.class, bundle);
	}
	
}
