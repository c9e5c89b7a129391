/*
 * Stores in redBloodCellLevel the extendedSymbols entry at the chosen spinner position, so the
 * spinner must list those entries in the same order; position 2 stores extendedSymbols[2], and
 * clearing the selection keeps the last value.
 */
package com.nf.health.app.fragment;

import android.view.View;
import android.widget.AdapterView;

class UrineOption1SelectListener implements AdapterView.OnItemSelectedListener {

	final UrineDataFragment fragment;

	UrineOption1SelectListener(UrineDataFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.redBloodCellLevel = fragment.extendedSymbols[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
