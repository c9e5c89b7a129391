package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.util.ActivityNavigator;

class DataDetailsHistoryClickListener implements View.OnClickListener {

	final DataDetails2Activity activity;
	DataDetailsHistoryClickListener(DataDetails2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("xValues",
				this.activity.xValues);
		bundle.putStringArrayList("yValues",
				this.activity.yValues);
		
		bundle.putString("title",
				this.activity.selectedName);
		bundle.putString("unit",
				this.activity.selectedUnit);
		
		ActivityNavigator.startActivity(this.activity, DataDetailsHistoryActivity.class, bundle);
	}

}
