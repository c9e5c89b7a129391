/*
 * Records the picker's currently selected text as the activity's nation, which
 * NationConfirmListener later checks and submits.
 */
package com.nf.health.app.activity;

import com.nf.health.app.customview.PickerView;

class NationSelectListener implements PickerView.onSelectListener{
	
	final NationActivity activity;
	
	NationSelectListener(NationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSelect(String text, int index) {
		activity.nation = text;
	}

}
