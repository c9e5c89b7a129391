/*
 * Keeps the tab row in step with the pager: when a page is selected, the RadioButton at the same
 * index in tabGroup is checked. This relies on one RadioButton per page, in page order.
 */
package com.nf.health.app.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class HealthyPlanPageChangeListener implements ViewPager.OnPageChangeListener {

	final AddHealthyPlanActivity activity;
	HealthyPlanPageChangeListener(AddHealthyPlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		((RadioButton)this.activity.tabGroup.getChildAt(position)).setChecked(true);
	}

}
