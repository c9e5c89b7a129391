/*
 * Runs on the UI thread for each timer tick. It converts 40 dp to pixels for the device and gives
 * scrollTextContainer a "translationY" pair from 0 to minus that distance. It then attaches
 * RecommendFlipAnimatorListener with the same distance.
 */
package com.nf.health.app.fragment;

import com.nf.health.app.util.DensityUtils;

class RecommendFlipRunnable implements Runnable {
	final RecommendFlipTimerTask timerTask;

	RecommendFlipRunnable(RecommendFlipTimerTask timerTask) {
		super();
		this.timerTask = timerTask;
	}

	@Override
	public void run() {
		final int distance = DensityUtils.dp2px(timerTask.fragment.getActivity(), 40);

		com.a.a.m mOut_y = com.a.a.m.a(timerTask.fragment.scrollTextContainer,
				"translationY", new float[] { 0, -distance });

		mOut_y.a_(300).a();

		mOut_y.a(new RecommendFlipAnimatorListener(this, distance));
	}
}
