/*
 * Snaps the diastolic ruler when a finger lifts: it rounds the center line's position to the
 * nearest mark and posts a BloodPressureLowScrollRunnable that scrolls there and records the
 * value.
 */
package com.nf.health.app.fragment;

import android.view.MotionEvent;
import android.view.View;

class BloodPressureLowTouchListener implements View.OnTouchListener {
    final BloodPressureDataFragment fragment;

    BloodPressureLowTouchListener(BloodPressureDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP snaps the ruler. Returning false leaves the touch to the scroll view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float lineStartX = this.fragment.hsvLow.getWidth() / 2.0F;
                float position = (this.fragment.hsvLow.getScrollX() + lineStartX - this.fragment.rulerLow.getDelay()) / this.fragment.rulerLow.getUnitWidth();
                float centralIndex;
                // Snap to the nearest ruler mark
                if (position - (int) position > 0.5) {
                    centralIndex = (int) (position + 1.0F);
                } else {
                    centralIndex = (int) position;
                }
                // Posting lets the scroll view finish handling this ACTION_UP before the snap
                // scroll starts.
                v.post(new BloodPressureLowScrollRunnable(this, (int) centralIndex, lineStartX));
            default:
                return false;
        }
    }
}
