/*
 * Keeps viewPager in step with the tab radio group by paging to the index of the first checked
 * child.
 */
package com.nf.health.app.fragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class RegimenRadioCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MainRegimenFragment fragment;

	RegimenRadioCheckListener(MainRegimenFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is ignored. Every child is cast to RadioButton, and child order must match
		// page order, so a checked third child selects page 2.
		for (int i = 0; i < fragment.tabGroup.getChildCount(); i++) {
			if (((RadioButton) fragment.tabGroup.getChildAt(i)).isChecked()) {
				fragment.viewPager.setCurrentItem(i);
				break;
			}
		}
	}
}
