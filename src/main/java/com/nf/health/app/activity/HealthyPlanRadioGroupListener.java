/*
 * The reverse of the page listener: on a tab change it finds the first checked child of tabGroup
 * and moves viewPager to that index, e.g. the third tab shows page 2.
 */
package com.nf.health.app.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class HealthyPlanRadioGroupListener implements RadioGroup.OnCheckedChangeListener {

	final AddHealthyPlanActivity activity;
	HealthyPlanRadioGroupListener(AddHealthyPlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		int tabCount = this.activity.tabGroup.getChildCount();
		for (int i=0; i<tabCount; i++) {
			if (((RadioButton)this.activity.tabGroup.getChildAt(i)).isChecked()) {
				this.activity.viewPager.setCurrentItem(i);
				break;
			}
		}
	}

}
