/*
 * Snaps the distance ruler when a finger lifts: it rounds the center line's position on hsvHigh to
 * the nearest mark and posts a BraceletDistanceScrollRunnable to scroll there and set lowValue.
 */
package com.nf.health.app.fragment;

import android.view.MotionEvent;
import android.view.View;

class BraceletDistanceTouchListener implements View.OnTouchListener {
    final BraceletDataFragment fragment;

    BraceletDistanceTouchListener(BraceletDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP snaps the distance ruler. false is returned so the scroll view keeps
        // the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float lineStartX = this.fragment.hsvHigh.getWidth() / 2.0F;
                float position = (this.fragment.hsvHigh.getScrollX() + lineStartX - this.fragment.rulerHigh.getDelay()) / this.fragment.rulerHigh.getUnitWidth();
                float centralIndex;
                // Snap to the nearest ruler mark
                if (position - (int) position > 0.5) {
                    centralIndex = (int) (position + 1.0F);
                } else {
                    centralIndex = (int) position;
                }
                // Posting runs the snap after the scroll view has handled this ACTION_UP itself.
                v.post(new BraceletDistanceScrollRunnable(this, (int) centralIndex, lineStartX));
            default:
                return false;
        }
    }
}
