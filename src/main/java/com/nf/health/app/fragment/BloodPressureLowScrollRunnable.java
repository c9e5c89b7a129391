/*
 * Completes a snap on the diastolic ruler posted by BloodPressureLowTouchListener: it smoothly
 * scrolls hsvLow to the chosen mark, then stores the mark's value in diastolic and shows it in
 * tvLowBlood.
 */
package com.nf.health.app.fragment;

class BloodPressureLowScrollRunnable implements Runnable {
    private final int centralIndex;
    private final float lineStartX;
    final BloodPressureLowTouchListener listener;

    BloodPressureLowScrollRunnable(BloodPressureLowTouchListener listener, int centralIndex, float lineStartX) {
        super();
        this.listener = listener;
        this.centralIndex = centralIndex;
        this.lineStartX = lineStartX;
    }

    @Override
    public void run() {
        this.listener.fragment.hsvLow.smoothScrollTo((int) (this.centralIndex * this.listener.fragment.rulerLow.getUnitWidth() - this.lineStartX + this.listener.fragment.rulerLow.getDelay()), this.listener.fragment.hsvLow.getScrollY());
        // The value is the mark index plus the ruler's start value, so index 20 on a ruler
        // starting at 60 gives 80.
        this.listener.fragment.diastolic = this.centralIndex + this.listener.fragment.rulerLow.getStartValue();
        this.listener.fragment.tvLowBlood.setText("低压:" + this.listener.fragment.diastolic + "mmHg");
    }
}
