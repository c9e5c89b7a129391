/*
 * Completes a snap on the distance ruler posted by BraceletDistanceTouchListener: it smoothly
 * scrolls hsvHigh to the chosen mark, stores the mark's value in lowValue and shows it in
 * tvHighBlood.
 */
package com.nf.health.app.fragment;

class BraceletDistanceScrollRunnable implements Runnable {
    private final int centralIndex;
    private final float lineStartX;
    final BraceletDistanceTouchListener listener;

    BraceletDistanceScrollRunnable(BraceletDistanceTouchListener listener, int centralIndex, float lineStartX) {
        super();
        this.listener = listener;
        this.centralIndex = centralIndex;
        this.lineStartX = lineStartX;
    }

    @Override
    public void run() {
        this.listener.fragment.hsvHigh.smoothScrollTo((int) (this.centralIndex * this.listener.fragment.rulerHigh.getUnitWidth() - this.lineStartX + this.listener.fragment.rulerHigh.getDelay()), this.listener.fragment.hsvHigh.getScrollY());
        // The value is the mark index plus the ruler's start value, so index 3 on a ruler starting
        // at 1 gives 4.
        this.listener.fragment.lowValue = this.centralIndex + this.listener.fragment.rulerHigh.getStartValue();
        this.listener.fragment.tvHighBlood.setText("距离:" + this.listener.fragment.lowValue + "公里");
    }
}
