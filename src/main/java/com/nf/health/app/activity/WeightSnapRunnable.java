/*
 * Finishes a weight-ruler snap by scrolling the chosen tick to the centre and storing the weight
 * it represents.
 */
package com.nf.health.app.activity;

class WeightSnapRunnable implements Runnable {

    WeightSnapRunnable(WeightRulerTouchListener weightRulerTouchListener, int finalTo, float middle) {
        listener = weightRulerTouchListener;
        this.finalTo = finalTo;
        this.middle = middle;
    }

    public void run() {
        // Tick index times unit width, minus the centre offset, plus the delay gives the scroll
        // position; the vertical scroll is kept.
        listener.activity.scrollView.smoothScrollTo((int) (finalTo
                * listener.activity.ruler.getUnitWidth() - middle + listener.activity.ruler
                .getDelay()), listener.activity.scrollView.getScrollY());
        // Weight counts upward from startValue; for example, index 30 with start 30 gives 60.
        listener.activity.weight = finalTo + listener.activity.ruler.getStartValue();
    }
    
    final WeightRulerTouchListener listener;
    private final float middle;
    private final int finalTo;
}
