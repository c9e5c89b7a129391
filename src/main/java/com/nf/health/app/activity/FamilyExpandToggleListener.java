/*
 * Toggles the family section between a full member grid and a gallery strip. Each click flips the
 * activity's hasFamily flag, so the next click takes the other branch.
 */
package com.nf.health.app.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import com.nf.health.app.R;

class FamilyExpandToggleListener implements View.OnClickListener{
	
	final MyFamilyActivity activity;
	
	FamilyExpandToggleListener(MyFamilyActivity activity){
		this.activity = activity;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// hasFamily acts as the toggle state here: true means the gallery is showing and the grid
		// is about to be expanded.
		if(activity.hasFamily) {
			activity.memberGrid.setVisibility(View.VISIBLE);
			activity.galleryLayout.setVisibility(View.GONE);
			activity.addButton.setImageResource(R.drawable.shang_guanbi);
			activity.moreLayout.setBackgroundColor(Color.WHITE);
			activity.tipText.setText("收起");
			activity.tipText.setTextColor(Color.BLACK);
			activity.hasFamily = false;
		} else {
			activity.galleryLayout.setVisibility(View.VISIBLE);
			activity.memberGrid.setVisibility(View.GONE);
			activity.addButton.setImageResource(R.drawable.xia_zhankai);
			activity.moreLayout.setBackgroundColor(Color.parseColor("#22D5DA"));
			activity.tipText.setText("查看全部");
			activity.tipText.setTextColor(Color.WHITE);
			activity.hasFamily = true;
		}
	}
}
