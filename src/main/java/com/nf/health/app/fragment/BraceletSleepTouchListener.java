/*
 * Snaps the sleep ruler when a finger lifts: it rounds the center line's position on hsvLow to the
 * nearest mark and posts a BraceletSleepScrollRunnable to scroll there and set highValue.
 */
package com.nf.health.app.fragment;

import android.view.MotionEvent;
import android.view.View;

class BraceletSleepTouchListener implements View.OnTouchListener {
    final BraceletDataFragment fragment;

    BraceletSleepTouchListener(BraceletDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP snaps the sleep ruler. false is returned so the scroll view keeps the
        // gesture.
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
                // Posting lets the scroll view finish this ACTION_UP before the snap scroll
                // starts.
                v.post(new BraceletSleepScrollRunnable(this, (int) centralIndex, lineStartX));
            default:
                return false;
        }
    }
}
