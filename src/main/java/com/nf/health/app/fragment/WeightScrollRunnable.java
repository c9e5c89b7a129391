/*
 * Scrolls hsvHigh horizontally to the mark at index, keeping its vertical scroll, and sets weight
 * and its label from that index.
 */
package com.nf.health.app.fragment;

class WeightScrollRunnable implements Runnable {

	final BalanceTouchListener controller;
	private final int index;
	private final float scrollOffset;

	WeightScrollRunnable(BalanceTouchListener controller, int index,
			float scrollOffset) {
		super();
		this.controller = controller;
		this.index = index;
		this.scrollOffset = scrollOffset;
	}

	/**
	 * The target x is index * unitWidth minus the field scrollOffset plus delay, truncated to int.
	 * With index 30, unitWidth 10, offset 5.5 and delay 0 it is 294. With startValue 20 the weight
	 * is 50 and the label reads 体重:50kg.
	 */
	@Override
	public void run() {
		// 计算偏移量
		int scrollOffset = (int) (index * controller.fragment.rulerHigh.getUnitWidth()
				- this.scrollOffset + controller.fragment.rulerHigh.getDelay());
		controller.fragment.hsvHigh.smoothScrollTo(scrollOffset,
				controller.fragment.hsvHigh.getScrollY());

		controller.fragment.weight = index + controller.fragment.rulerHigh.getStartValue();
		controller.fragment.tvHighBlood.setText("体重:" + controller.fragment.weight
				+ "kg");
	}

}
