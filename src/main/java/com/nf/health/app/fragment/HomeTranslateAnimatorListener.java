/*
 * Callback set for com.a.a.a_2.a_3 in which only c does work: it hands thumbImage and
 * "translationX" to com.a.a.m.a with a start of offset and an end scaled by the progress bar.
 */
package com.nf.health.app.fragment;

class HomeTranslateAnimatorListener implements com.a.a.a_2.a_3 {

	final MainHomeFragment fragment;
	private final int offset;

	HomeTranslateAnimatorListener(MainHomeFragment fragment, int offset) {
		super();
		this.fragment = fragment;
		this.offset = offset;
	}

	@Override
	public void a(com.a.a.a_2 animator) {
	}

	@Override
	public void b(com.a.a.a_2 animator) {
	}

	/**
	 * The end value is computed in int arithmetic and truncated before widening to float: offset
	 * 150 with progress 33 gives 4950 / 100 = 49.
	 */
	@Override
	public void c(com.a.a.a_2 animator) {
		// 灰色区域移动到正确的百分位置去
		com.a.a.m m = com.a.a.m.a(fragment.thumbImage, "translationX",
				new float[] { offset,
						(offset * fragment.progressBar.getProgress()) / 100 });
		m.a_(2 * 1000).a();
	}

	@Override
	public void d(com.a.a.a_2 animator) {
	}
}
