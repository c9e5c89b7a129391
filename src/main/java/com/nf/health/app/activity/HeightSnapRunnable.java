/*
 * Completes a height-ruler snap. It scrolls so the chosen tick lands on the centre line, then
 * converts that tick back into the activity's height value.
 */
package com.nf.health.app.activity;

import com.nf.health.app.util.Logger;

class HeightSnapRunnable implements Runnable {
    
    HeightSnapRunnable(HeightRulerTouchListener rulerTouchListener, int finalTo, float real) {
        listener = rulerTouchListener;
        this.finalTo = finalTo;
        this.real = real;
    }

    public void run() {
        // Inverse of the touch listener's calculation: tick index times unit width, minus the
        // centre offset, plus the delay. The horizontal scroll is kept.
        listener.activity.scrollView.smoothScrollTo(listener.activity.scrollView.getScrollX(),
                (int) (finalTo * listener.activity.ruler.getUnitWidth() - real + listener.activity.ruler
                        .getDelay()));

        // Tick indices run top-down, so height = totalCount - index + startValue. For example,
        // total 200, index 80 and start 50 give 170.
        listener.activity.height = listener.activity.ruler.getTotalCount() - finalTo
                + listener.activity.ruler.getStartValue();

        Logger.logInfo("TAG", listener.activity.height+">>>>"+finalTo+">>>>>"+listener.activity.ruler.getStartValue());
    }
    
    final HeightRulerTouchListener listener;
    private final float real;
    private final int finalTo;
}
