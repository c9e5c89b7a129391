package com.nf.health.app.fragment;

import android.view.View;
import android.widget.AdapterView;

class UrineOption2SelectListener implements AdapterView.OnItemSelectedListener {
	final UrineDataFragment fragment;

	UrineOption2SelectListener(UrineDataFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// This spinner holds fullSymbols (no "-+"): the grade is read from its own adapter.
		fragment.whiteBloodCellLevel = (String) parent.getItemAtPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
