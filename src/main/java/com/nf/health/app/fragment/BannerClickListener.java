/*
 * Opens the advice details screen for one banner. Each instance is bound to a fixed position. On
 * click it reads that banner from the fragment's banners list and passes the banner's image, id
 * and type in a Bundle to AdviceDetailsActivity.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.activity.AdviceDetailsActivity;
import com.nf.health.app.models.BannerList;
import com.nf.health.app.util.ActivityNavigator;

class BannerClickListener implements View.OnClickListener {
	final MainDoctorAdviceFragment.BannerAdapter adapter;
	private final int position;

	BannerClickListener(MainDoctorAdviceFragment.BannerAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		BannerList bannerList = adapter.fragment.banners.get(position);
		Bundle adviceDetailsBundle = new Bundle();
		adviceDetailsBundle.putString("url", bannerList.getB_image());
		// The id is turned into text by string concatenation, so 7 is sent as "7".
		adviceDetailsBundle.putString("id", bannerList.getB_id() + "");
		adviceDetailsBundle.putString("type", bannerList.getType());
		ActivityNavigator.startActivity(adapter.fragment.getActivity(),
				AdviceDetailsActivity.class, adviceDetailsBundle);
	}
}
