/*
 * Completes a snap on the blood-sugar ruler posted by BloodSugarTouchListener: it scrolls hsvHigh
 * to the chosen mark, stores the value in selectedValue and shows it in tvAfterBloodSugar.
 */
package com.nf.health.app.fragment;

class BloodSugarScrollRunnable implements Runnable {
    private final int centralIndex;
    private final float lineStartX;
    final BloodSugarTouchListener listener;

    BloodSugarScrollRunnable(BloodSugarTouchListener listener, int centralIndex, float lineStartX) {
        super();
        this.listener = listener;
        this.centralIndex = centralIndex;
        this.lineStartX = lineStartX;
    }

    @Override
    public void run() {
        this.listener.fragment.hsvHigh.smoothScrollTo((int) (this.centralIndex * this.listener.fragment.rulerBloodSugar.getUnitWidth() - this.lineStartX + this.listener.fragment.rulerBloodSugar.getDelay()), this.listener.fragment.hsvHigh.getScrollY());
        // Ruler marks are tenths of a mmol/L
        this.listener.fragment.selectedValue = (this.centralIndex + this.listener.fragment.rulerBloodSugar.getStartValue()) / 10.0F;
        // For example, index 12 on a ruler starting at 40 gives (12 + 40) / 10 = 5.2, which is the
        // number shown here.
        this.listener.fragment.tvAfterBloodSugar.setText("血糖值为:" + this.listener.fragment.selectedValue + "mmol/L");
    }
}
