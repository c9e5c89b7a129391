/*
 * Completes a snap on the pulse ruler posted by BloodPressurePulseTouchListener: it smoothly
 * scrolls hsvHeartRate to the chosen mark, stores the mark's value in heartRate and shows it in
 * tvHeartRate.
 */
package com.nf.health.app.fragment;

class BloodPressurePulseScrollRunnable implements Runnable {
    private final int centralIndex;
    private final float lineStartX;
    final BloodPressurePulseTouchListener listener;

    BloodPressurePulseScrollRunnable(BloodPressurePulseTouchListener listener, int centralIndex, float lineStartX) {
        super();
        this.listener = listener;
        this.centralIndex = centralIndex;
        this.lineStartX = lineStartX;
    }

    @Override
    public void run() {
        this.listener.fragment.hsvHeartRate.smoothScrollTo((int) (this.centralIndex * this.listener.fragment.rulerHeartRate.getUnitWidth() - this.lineStartX + this.listener.fragment.rulerHeartRate.getDelay()), this.listener.fragment.hsvHeartRate.getScrollY());
        // The value is the mark index plus the ruler's start value, so index 35 on a ruler
        // starting at 40 gives 75.
        this.listener.fragment.heartRate = this.centralIndex + this.listener.fragment.rulerHeartRate.getStartValue();
        this.listener.fragment.tvHeartRate.setText("脉搏（次）:" + this.listener.fragment.heartRate);
    }
}
