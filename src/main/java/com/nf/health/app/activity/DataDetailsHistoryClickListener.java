/*
 * Opens DataDetailsHistoryActivity with the activity's x and y value lists, its name and its unit,
 * under the keys xValues, yValues, title and unit. The fields are read when the click happens, so
 * the history screen gets whatever data the activity holds at that moment.
 */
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
				this.activity.xValue);
		bundle.putStringArrayList("yValues",
				this.activity.yValue);
		
		bundle.putString("title",
				this.activity.name);
		bundle.putString("unit",
				this.activity.unit);
		
		ActivityNavigator.startActivity(this.activity, DataDetailsHistoryActivity.class, bundle);
	}

}
