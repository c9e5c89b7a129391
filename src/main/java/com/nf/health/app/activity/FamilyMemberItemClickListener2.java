/*
 * List-item variant of the member click handler. The adapter position indexes families directly,
 * and the chosen member travels to the member screen as a Serializable "member" extra.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;

import java.io.Serializable;

class FamilyMemberItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final MyFamilyActivity activity;
	
	FamilyMemberItemClickListener2(MyFamilyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int idx, long id) {
		Bundle bundle = new Bundle();
		// The cast requires each family entry to implement Serializable; otherwise a
		// ClassCastException is thrown here.
		bundle.putSerializable("member", (Serializable) activity.families.get(idx));
		ActivityNavigator.startActivity(activity, FamilyMemberActivity.class, bundle);
	}

}
