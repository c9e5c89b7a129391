/*
 * Toggles following a doctor from a search result row. If the row's isstore equals true, it sends
 * deleteMyDoctor tagged "cancelAttention"; otherwise it sends addMyDoctor tagged "attention". The
 * name argument is unused.
 */
package com.nf.health.app.activity;

import com.nf.health.app.adapter.OnItemDeleteListener;

class DoctorSearchAttentionListener implements OnItemDeleteListener {

	final AddDoctorActivity activity;
	DoctorSearchAttentionListener(AddDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemDelete(int position, String name) {
		if (this.activity.searchResults.get(position).getIsstore()
				.equals(true)) {
			this.activity.healthApi.deleteMyDoctor(this.activity.searchResults
					.get(position).getDoctorid(), "cancelAttention");
			// The adapter is notified right after the request is sent, before any reply comes
			// back.
			this.activity.searchAdapter.notifyDataSetChanged();
		} else {
			this.activity.healthApi.addMyDoctor(this.activity.searchResults
					.get(position).getDoctorid(), "attention");

			this.activity.searchAdapter.notifyDataSetChanged();
		}
	}

}
