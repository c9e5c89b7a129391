/*
 * Handles a tap on an advice row's content area. If any swipe row is tracked as open, the tap only
 * closes those rows; otherwise it opens WebViewActivity on a page built from the item's autoid.
 */
package com.nf.health.app.adapter;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.activity.WebViewActivity;
import com.nf.health.app.util.ActivityNavigator;

class AdviceItemClickListener implements View.OnClickListener{
	AdviceItemClickListener(DoctorAdviceAdapter2 adapter) {
		this.adapter = adapter;
	}

	final DoctorAdviceAdapter2 adapter;

	@Override
	public void onClick(View v) {
		if (adapter.openSwipeViews.size() > 0) {
			adapter.closeAllSwipeViews();
		} else {
			int position = (Integer) v.getTag();
			Bundle bundle = new Bundle();
			bundle.putString("httpUrl", "http://server.example/" + adapter.adviceItems.get(position).getAutoid() + "/index.html");
			bundle.putString("title", "检测报告");
			bundle.putBoolean("isshare", false);
			ActivityNavigator.startActivity(adapter.activity, WebViewActivity.class, bundle);
		}
	}
	
}
