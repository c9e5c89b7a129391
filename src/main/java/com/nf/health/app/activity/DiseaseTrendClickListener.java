/*
 * Opens the disease trend details screen for a tapped row. The clicked view's Integer tag is used
 * as an index into the list supplied at construction.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.models.SickTende;
import com.nf.health.app.util.ActivityNavigator;

import java.util.List;

class DiseaseTrendClickListener implements View.OnClickListener {
	
	final MyHealthyStateActivity activity;
	
	private final List items;
	
	DiseaseTrendClickListener(MyHealthyStateActivity activity, List items){
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must be an Integer within the list's bounds; a null tag throws when it is
		// unboxed.
		int idx = (Integer)v.getTag();
		Bundle bundle = new Bundle();
		// Each list element is cast to SickTende, and only its disease name is passed on, under
		// "disease_name".
		bundle.putString("disease_name", ((SickTende)items.get(idx)).getDisease_name());
		ActivityNavigator.startActivity(activity, DiseaseTrendDetailsActivity.class, bundle);
	}

}
