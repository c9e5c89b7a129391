/*
 * Maps a tab change to a category by scanning rgGroup's children and calling showCategory with the
 * index of the first checked RadioButton; checkedId itself is not used.
 */
package com.nf.health.app.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class DataDetailsRadioGroupListener implements RadioGroup.OnCheckedChangeListener {

	final DataDetails2Activity activity;
	DataDetailsRadioGroupListener(DataDetails2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		int tabCount = this.activity.rgGroup.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			View view = this.activity.rgGroup.getChildAt(i);
			if (((RadioButton) view).isChecked()) {
				// Errors from showCategory are printed and swallowed, so a failed category load
				// does not escape the listener.
				try {
					this.activity.showCategory(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

}
