/*
 * Opens MyPlanDetailsActivity for a tapped plan, passing the id of the entry at the same index in
 * schemeList as the string extra schemeid.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nf.health.app.activity.MyPlanDetailsActivity;
import com.nf.health.app.util.ActivityNavigator;

class MyPlanItemClickListener implements AdapterView.OnItemClickListener {

	final MyHealthyVpFragment fragment;

	MyPlanItemClickListener(MyHealthyVpFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 跳转到方案详情页面
		Bundle schemeDetailBundle = new Bundle();
		// The row position is used unshifted, so no header rows may precede the plans; an id of 12
		// is sent as "12".
		schemeDetailBundle.putString("schemeid", fragment.schemeList
				.get(position).getId() + "");
		ActivityNavigator.startActivity(fragment.getActivity(),
				MyPlanDetailsActivity.class, schemeDetailBundle);
	}
}
