/*
 * Opens a shareable web page for a tapped advice row, building the address from that item's autoid
 * and launching WebViewActivity with isshare set.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.activity.WebViewActivity;
import com.nf.health.app.util.ActivityNavigator;

class DoctorAdviceItemClickListener implements AdapterView.OnItemClickListener {

	final MainDoctorAdviceFragment fragment;

	DoctorAdviceItemClickListener(MainDoctorAdviceFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// The list row is shifted by two to index adviceItems, so row 2 reads item 0 and row 5
		// reads item 3.
		bundle.putString("httpUrl", "http://portal.example/"+fragment.adviceItems.get(position-2).getAutoid()+"/index.html");
		bundle.putBoolean("isshare", true);
		ActivityNavigator.startActivity(fragment.getActivity(), WebViewActivity.class, bundle);
	}
}
