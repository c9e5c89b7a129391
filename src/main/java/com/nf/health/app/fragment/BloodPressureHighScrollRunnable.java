/*
 * Completes a snap on the systolic ruler posted by BloodPressureHighTouchListener: it smoothly
 * scrolls hsvHigh to the chosen mark, then stores the mark's value in systolic and shows it in
 * tvHighBlood.
 */
package com.nf.health.app.fragment;

class BloodPressureHighScrollRunnable implements Runnable {
    private final int centralIndex;
    private final float lineStartX;
    final BloodPressureHighTouchListener listener;

    BloodPressureHighScrollRunnable(BloodPressureHighTouchListener listener, int centralIndex, float lineStartX) {
        super();
        this.listener = listener;
        this.centralIndex = centralIndex;
        this.lineStartX = lineStartX;
    }

    @Override
    public void run() {
        this.listener.fragment.hsvHigh.smoothScrollTo((int) (this.centralIndex * this.listener.fragment.rulerHigh.getUnitWidth() - this.lineStartX + this.listener.fragment.rulerHigh.getDelay()), this.listener.fragment.hsvHigh.getScrollY());
        // The value is the mark index plus the ruler's start value, so index 60 on a ruler
        // starting at 60 gives 120.
        this.listener.fragment.systolic = this.centralIndex + this.listener.fragment.rulerHigh.getStartValue();
        this.listener.fragment.tvHighBlood.setText("高压:" + this.listener.fragment.systolic + "mmHg");
    }
}
