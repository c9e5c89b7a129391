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

	@Override
	public void run() {
		// 计算偏移量
		int scrollOffset = (int) (index * controller.fragment.ruler.getUnitWidth()
				- this.scrollOffset + controller.fragment.ruler.getDelay());
		controller.fragment.rulerScrollView.smoothScrollTo(scrollOffset,
				controller.fragment.rulerScrollView.getScrollY());

		controller.fragment.weight = index + controller.fragment.ruler.getStartValue();
		controller.fragment.weightText.setText("体重:" + controller.fragment.weight
				+ "kg");
	}

}
