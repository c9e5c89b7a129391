/*
 * Snaps the vertical height ruler to the nearest tick when the finger lifts. The tick index is
 * computed here from the scroll position and handed to HeightSnapRunnable, which scrolls and
 * stores the height.
 */
package com.nf.health.app.activity;

import android.view.MotionEvent;
import android.view.View;

class HeightRulerTouchListener implements View.OnTouchListener {
    
    HeightRulerTouchListener(RegisterHeightActivity registerHeightActivity) {
        activity = registerHeightActivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            // real is half the scroll view's height, the centre line the reading is taken at.
            float real = activity.scrollView.getHeight() / 2.0f;
            // Converts the pixel under the centre line into a tick index: the ruler's delay is
            // removed, then the result is divided by pixels per unit.
            float value = (activity.scrollView.getScrollY() + real - activity.ruler
                    .getDelay())
                    / activity.ruler.getUnitWidth();

            // Rounds by hand, with only fractions above one half going up: 42.6 becomes 43, while
            // 42.5 stays 42.
            float part = value - (int) value;
            if (part > 0.5) {
                value = (int) value + 1;
            } else {
                value = (int) value;
            }
            final int finalTo = (int) value;

            // Posting runs the snap on the UI thread after this touch event has been handled.
            v.post(new HeightSnapRunnable(this, finalTo, real));
            break;

        default:
            break;
        }
        // Returning false lets the scroll view still receive the event and scroll itself.
        return false;
    }
    
    final RegisterHeightActivity activity;
}
