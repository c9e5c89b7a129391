/*
 * Opens DataDetails2Activity for a tapped recommendation, passing its type and name as deviceType
 * and deviceName.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.activity.DataDetails2Activity;
import com.nf.health.app.util.ActivityNavigator;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	final MainHomeFragment fragment;

	RecommendItemClickListener(MainHomeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// showRecommends picks the source list: true reads fragment.recommends and false reads
		// healthyIndex.getRecommend(). In both cases the row position indexes the list directly
		// with no header offset, so the displayed list must be the one the flag selects.
		if (fragment.showRecommends) {
			Bundle dataDetails3Bundle = new Bundle();
			dataDetails3Bundle.putString("deviceType", fragment.recommends.get(position).getType());
			dataDetails3Bundle.putString("deviceName", fragment.recommends.get(position).getName());
			ActivityNavigator.startActivity(fragment.getActivity(), DataDetails2Activity.class, dataDetails3Bundle);
		} else {
			Bundle dataDetails3Bundle = new Bundle();
			dataDetails3Bundle.putString("deviceType", fragment.healthyIndex.getRecommend().get(position).getType());
			dataDetails3Bundle.putString("deviceName", fragment.healthyIndex.getRecommend().get(position).getName());
			ActivityNavigator.startActivity(fragment.getActivity(), DataDetails2Activity.class, dataDetails3Bundle);
		}
	}
}
