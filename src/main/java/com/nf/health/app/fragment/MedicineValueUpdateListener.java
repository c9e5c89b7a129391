/*
 * Shows each animated value as text in valueView, so 37 becomes "37". The value is cast to
 * Integer, so the animator feeding it must produce Integer values or a ClassCastException is
 * thrown.
 */
package com.nf.health.app.fragment;

import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

class MedicineValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final MainMedicineFragment fragment;
	private final TextView valueView;

	MedicineValueUpdateListener(MainMedicineFragment fragment, TextView valueView) {
		super();
		this.fragment = fragment;
		this.valueView = valueView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		valueView.setText(""+(Integer)animation.getAnimatedValue());

	}

}
