/*
 * Completes a snap on the sleep ruler posted by BraceletSleepTouchListener: it smoothly scrolls
 * hsvLow to the chosen mark, stores the mark's value in highValue and shows it in tvLowBlood.
 */
package com.nf.health.app.fragment;

class BraceletSleepScrollRunnable implements Runnable {
    private final int centralIndex;
    private final float lineStartX;
    final BraceletSleepTouchListener listener;

    BraceletSleepScrollRunnable(BraceletSleepTouchListener listener, int centralIndex, float lineStartX) {
        super();
        this.listener = listener;
        this.centralIndex = centralIndex;
        this.lineStartX = lineStartX;
    }

    @Override
    public void run() {
        this.listener.fragment.hsvLow.smoothScrollTo((int) (this.centralIndex * this.listener.fragment.rulerLow.getUnitWidth() - this.lineStartX + this.listener.fragment.rulerLow.getDelay()), this.listener.fragment.hsvLow.getScrollY());
        // The value is the mark index plus the ruler's start value, so index 7 on a ruler starting
        // at 0 gives 7.
        this.listener.fragment.highValue = this.centralIndex + this.listener.fragment.rulerLow.getStartValue();
        this.listener.fragment.tvLowBlood.setText("睡眠:" + this.listener.fragment.highValue + "小时");
    }
}
