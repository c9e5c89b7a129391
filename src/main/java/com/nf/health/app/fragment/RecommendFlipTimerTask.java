/*
 * Timer job whose runs happen on the timer's own thread. Each run is forwarded to the activity's
 * UI thread as a RecommendFlipRunnable, because the views it changes must be touched there.
 */
package com.nf.health.app.fragment;

import java.util.TimerTask;

class RecommendFlipTimerTask extends TimerTask {
	final MainHomeFragment fragment;

	RecommendFlipTimerTask(MainHomeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// 在UI线程中做动画
		animateOnUiThread();
	}

	/**
	 * 在UI线程中做动画。fragment未关联Activity时getActivity方法
	 * 会返回null，此时不做动画
	 */
	private void animateOnUiThread() {
		if (null != fragment.getActivity()) {
			fragment.getActivity().runOnUiThread(new RecommendFlipRunnable(this));
		}
	}
}
