/*
 * Completes a snap on the after-meal ruler posted by PostMealSugarTouchListener: it scrolls hsvLow
 * to the chosen mark, stores the mark's value in selectedValue and shows it in tvBeforeBloodSugar.
 */
package com.nf.health.app.fragment;

class PostMealSugarScrollRunnable implements Runnable {
    private final int centralIndex;
    private final float lineStartX;
    final PostMealSugarTouchListener listener;

    PostMealSugarScrollRunnable(PostMealSugarTouchListener listener, int centralIndex, float lineStartX) {
        super();
        this.listener = listener;
        this.centralIndex = centralIndex;
        this.lineStartX = lineStartX;
    }

    @Override
    public void run() {
        this.listener.fragment.hsvLow.smoothScrollTo((int) (this.centralIndex * this.listener.fragment.rulerAfterBloodSugar.getUnitWidth() - this.lineStartX + this.listener.fragment.rulerAfterBloodSugar.getDelay()), this.listener.fragment.hsvLow.getScrollY());
        // Unlike BloodSugarScrollRunnable, this value is not divided by ten, so index 5 on a ruler
        // starting at 3 gives 8.
        this.listener.fragment.selectedValue = this.centralIndex + this.listener.fragment.rulerAfterBloodSugar.getStartValue();
        this.listener.fragment.tvBeforeBloodSugar.setText("饭后血糖:" + this.listener.fragment.selectedValue + "mmol/L");
    }
}
