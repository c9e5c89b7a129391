/*
 * Snaps the after-meal sugar ruler when a finger lifts: it rounds the center line's position on
 * hsvLow to the nearest mark and posts a PostMealSugarScrollRunnable to scroll there and set
 * selectedValue.
 */
package com.nf.health.app.fragment;

import android.view.MotionEvent;
import android.view.View;

class PostMealSugarTouchListener implements View.OnTouchListener {
    final BloodSugarFragment fragment;

    PostMealSugarTouchListener(BloodSugarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP snaps the after-meal ruler. The method always returns false, so
        // scrolling is not blocked.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float lineStartX = this.fragment.hsvLow.getWidth() / 2.0F;
                float position = (this.fragment.hsvLow.getScrollX() + lineStartX - this.fragment.rulerAfterBloodSugar.getDelay()) / this.fragment.rulerAfterBloodSugar.getUnitWidth();
                float centralIndex;
                // Snap to the nearest ruler mark
                if (position - (int) position > 0.5) {
                    centralIndex = (int) (position + 1.0F);
                } else {
                    centralIndex = (int) position;
                }
                // Posting lets the scroll view handle this ACTION_UP before the snap scroll
                // begins.
                v.post(new PostMealSugarScrollRunnable(this, (int) centralIndex, lineStartX));
            default:
                return false;
        }
    }
}
