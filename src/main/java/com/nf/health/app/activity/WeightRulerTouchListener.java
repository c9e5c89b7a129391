/*
 * Snaps the horizontal weight ruler to the nearest tick when the finger lifts and hands the tick
 * index to WeightSnapRunnable.
 */
package com.nf.health.app.activity;

import android.view.MotionEvent;
import android.view.View;

class WeightRulerTouchListener implements View.OnTouchListener {
    
    WeightRulerTouchListener(RegisterWeightActivity registerWeightActivity) {
        activity = registerWeightActivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            // space is the scrollable width: content width minus viewport width.
            float space = (float) activity.scrollView
                    .getChildAt(0).getWidth()
                    - activity.scrollView.getWidth();
            float middle = activity.scrollView.getWidth() / 2.0f;
            // Maps the centre position, less the delay, to a tick in proportion to the scrollable
            // width. For example, scrollX 400, middle 200, delay 100, space 1000 and 100 ticks
            // give 50.
            float value = (activity.scrollView.getScrollX() + middle - activity.ruler
                    .getDelay()) / space * activity.ruler.getTotalCount();

            // Rounds by hand, with only fractions above one half going up: 49.7 becomes 50, while
            // 49.5 stays 49.
            float part = value - (int) value;
            if (part > 0.5) {
                value = (int) value + 1;
            } else {
                value = (int) value;
            }
            final int finalTo = (int) value;
            v.post(new WeightSnapRunnable(this, finalTo, middle));

            break;
        default:
            break;
        }
        // Returning false lets the scroll view keep handling the touch itself.
        return false;
    }
    
    final RegisterWeightActivity activity;
}
