/*
 * Second stage of each ticker step, run when c is invoked on the object RecommendFlipRunnable
 * creates. When tipRecommends is empty and a timer exists, it cancels the fragment's timer.
 * Otherwise it shows the next tip and hands scrollTextContainer with "translationY" from distance
 * to 0 to com.a.a.m.a.
 */
package com.nf.health.app.fragment;

class RecommendFlipAnimatorListener implements com.a.a.a_2.a_3 {
	final RecommendFlipRunnable flipRunnable;
	private final int distance;

	RecommendFlipAnimatorListener(RecommendFlipRunnable flipRunnable, int distance) {
		super();
		this.flipRunnable = flipRunnable;
		this.distance = distance;
	}

	@Override
	public void a(com.a.a.a_2 animator) {
	}

	@Override
	public void b(com.a.a.a_2 animator) {
	}

	@Override
	public void c(com.a.a.a_2 animator) {
		if ((flipRunnable.timerTask.fragment.tipRecommends.size()) <= 0
				&& (flipRunnable.timerTask.fragment.timer != null)) {
			// 建议数据为空了，则停止动画
			flipRunnable.timerTask.fragment.timer.cancel();
		} else {
			// scrollOffset counts the tips shown so far and wraps through the list by modulo: with
			// 3 tips and scrollOffset 4, index 1 is shown and scrollOffset then becomes 5.
			flipRunnable.timerTask.fragment.selectedIndex = flipRunnable.timerTask.fragment.scrollOffset
					% flipRunnable.timerTask.fragment.tipRecommends.size();
			flipRunnable.timerTask.fragment.scrollText
					.setText(flipRunnable.timerTask.fragment.tipRecommends
							.get(flipRunnable.timerTask.fragment.selectedIndex)
							.getName());
			flipRunnable.timerTask.fragment.scrollTextEnd.setText("检测,点我");
			com.a.a.m mIn_y = com.a.a.m.a(
					flipRunnable.timerTask.fragment.scrollTextContainer,
					"translationY", new float[] { distance, 0 });

			mIn_y.a_(300).a();

			flipRunnable.timerTask.fragment.scrollOffset += 1;
		}
	}

	@Override
	public void d(com.a.a.a_2 animator) {
	}
}
