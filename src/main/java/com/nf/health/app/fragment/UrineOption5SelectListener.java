/*
 * Stores in scaleValue the extendedSymbols entry at the chosen spinner position, so the spinner
 * must list those entries in the same order; position 0 stores extendedSymbols[0], and an empty
 * selection keeps the old value.
 */
package com.nf.health.app.fragment;

import android.view.View;
import android.widget.AdapterView;

class UrineOption5SelectListener implements AdapterView.OnItemSelectedListener {
	final UrineDataFragment fragment;

	UrineOption5SelectListener(UrineDataFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.scaleValue = fragment.extendedSymbols[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
