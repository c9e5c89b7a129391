package com.nf.health.app.fragment;

import android.widget.TextView;

class MedicineValueUpdateListener implements com.a.a.af.b {

	final MainMedicineFragment fragment;
	private final TextView valueView;

	MedicineValueUpdateListener(MainMedicineFragment fragment, TextView valueView) {
		super();
		this.fragment = fragment;
		this.valueView = valueView;
	}

	@Override
	public void a(com.a.a.af animation) {
		valueView.setText(""+(Integer)animation.u());

	}

}
