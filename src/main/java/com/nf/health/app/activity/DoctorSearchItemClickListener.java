/*
 * Opens DoctorDetailsActivity for the tapped search result, passing its doctor id under
 * "doctorId".
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.util.ActivityNavigator;

class DoctorSearchItemClickListener implements AdapterView.OnItemClickListener {

	final AddDoctorActivity activity;
	DoctorSearchItemClickListener(AddDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Bundle bundle = new Bundle();
		// position indexes searchResults directly, with no header offset, so row 0 is
		// searchResults.get(0).
		bundle.putString("doctorId", this.activity.searchResults.get(position)
				.getDoctorid());
		ActivityNavigator.startActivity(this.activity, DoctorDetailsActivity.class,
				bundle);
	}

}
