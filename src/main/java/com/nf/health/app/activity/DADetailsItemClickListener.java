/*
 * Item-click listener for the DADetailsActivity list whose handler has an empty body, so tapping a
 * row has no effect.
 */
package com.nf.health.app.activity;

import android.view.View;
import android.widget.AdapterView;

class DADetailsItemClickListener implements AdapterView.OnItemClickListener {

	final DADetailsActivity activity;
	DADetailsItemClickListener(DADetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

}
