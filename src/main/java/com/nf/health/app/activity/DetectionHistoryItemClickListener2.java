package com.nf.health.app.activity;

import android.view.View;
import android.widget.AdapterView;

class DetectionHistoryItemClickListener2 implements AdapterView.OnItemClickListener {
	final DetectionHistoryListActivity activity;
	DetectionHistoryItemClickListener2(DetectionHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list has a header row, so the data index is one less
		this.activity.openDetail(position -1);
	}
}
