/*
 * Snaps the systolic ruler after a drag: when the finger lifts it rounds the center line's
 * position to the nearest ruler mark and posts a BloodPressureHighScrollRunnable to scroll there
 * and set the value.
 */
package com.nf.health.app.fragment;

import android.view.MotionEvent;
import android.view.View;

class BloodPressureHighTouchListener implements View.OnTouchListener {
    final BloodPressureDataFragment fragment;

    BloodPressureHighTouchListener(BloodPressureDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP triggers a snap. Every other action, and the snap case itself,
        // returns false so scrolling continues normally.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float lineStartX = this.fragment.hsvHigh.getWidth() / 2.0F;
                int unitCount = (int) (lineStartX / this.fragment.rulerHigh.getUnitWidth());
                int lastCount = (this.fragment.rulerHigh.getTotalCount() - unitCount) - 1;
                float position = (this.fragment.hsvHigh.getScrollX() + lineStartX - this.fragment.rulerHigh.getDelay()) / this.fragment.rulerHigh.getUnitWidth();
                float centralIndex;
                // Snap to the nearest ruler mark
                if (position - (int) position > 0.5) {
                    centralIndex = (int) (position + 1.0F);
                } else {
                    centralIndex = (int) position;
                }
                // Posting runs the scroll after the scroll view has processed this ACTION_UP
                // itself.
                v.post(new BloodPressureHighScrollRunnable(this, (int) centralIndex, lineStartX));
            default:
                return false;
        }
    }
}
