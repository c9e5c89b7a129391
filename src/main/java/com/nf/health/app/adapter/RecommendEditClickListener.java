/*
 * Opens DataAddActivity for the recommendation at the position captured when its row was bound.
 * The recommendation's type string is passed under the "type" key.
 */
package com.nf.health.app.adapter;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.activity.DataAddActivity;
import com.nf.health.app.util.ActivityNavigator;

class RecommendEditClickListener implements View.OnClickListener {
	final RecommendAdapter2 owner;
	private final int position;

	RecommendEditClickListener(RecommendAdapter2 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("type", owner.recommends.get(position).getType());
		ActivityNavigator.startActivity(owner.activity, DataAddActivity.class,
				bundle);
	}
}
