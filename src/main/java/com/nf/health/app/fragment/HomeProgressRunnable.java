/*
 * Steps circleProgress from 0 up to score inclusive with a 10 ms sleep per step, so a score of 80
 * makes 81 calls over about 810 ms and blocks its thread meanwhile.
 */
package com.nf.health.app.fragment;

import android.os.SystemClock;

class HomeProgressRunnable implements Runnable {
	final MainHomeFragment fragment;

	HomeProgressRunnable(MainHomeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		for (int i = 0; i <= fragment.score; ++i) {
			fragment.circleProgress.setProgress(i, fragment.score);
			SystemClock.sleep(10);
		}
	}
}
