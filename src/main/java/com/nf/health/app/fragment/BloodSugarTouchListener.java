/*
 * Snaps the blood-sugar ruler when a finger lifts: it rounds the center line's position on hsvHigh
 * to the nearest mark, logs it and posts a BloodSugarScrollRunnable to scroll there and set the
 * value.
 */
package com.nf.health.app.fragment;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class BloodSugarTouchListener implements View.OnTouchListener {
    final BloodSugarFragment fragment;

    BloodSugarTouchListener(BloodSugarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP snaps the ruler. false is returned so the scroll view still scrolls.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float lineStartX = this.fragment.hsvHigh.getWidth() / 2.0F;
                float position = (this.fragment.hsvHigh.getScrollX() + lineStartX - this.fragment.rulerBloodSugar.getDelay()) / this.fragment.rulerBloodSugar.getUnitWidth();
                float centralIndex;
                // Snap to the nearest ruler mark
                if (position - (int) position > 0.5) {
                    centralIndex = (int) (position + 1.0F);
                } else {
                    centralIndex = (int) position;
                }
                // This logs the rounded index, still held as a float, under the tag Blood.
                Log.i("Blood", new StringBuilder(String.valueOf(centralIndex)).toString());
                v.post(new BloodSugarScrollRunnable(this, (int) centralIndex, lineStartX));
            default:
                return false;
        }
    }
}
