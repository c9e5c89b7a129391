/*
 * Snaps the height ruler when a finger lifts: it finds the ruler mark nearest the scroll view's
 * center line and posts a BalanceScrollRunnable that scrolls there and updates the fragment.
 */
package com.nf.health.app.fragment;

import android.view.MotionEvent;
import android.view.View;

class BalanceTouchListener2 implements View.OnTouchListener {
    final BalanceDataFragment fragment;

    BalanceTouchListener2(BalanceDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener acts only on ACTION_UP, which snaps the ruler once the finger lifts.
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
                // Posting runs the snap after the scroll view has handled this ACTION_UP itself,
                // because returning false passes the event on.
                v.post(new BalanceScrollRunnable(this, (int) centralIndex, lineStartX));
            default:
                return false;
        }
    }
}
