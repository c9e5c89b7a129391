package com.nf.health.app.fragment;

import android.view.MotionEvent;
import android.view.View;

class BloodPressurePulseTouchListener implements View.OnTouchListener {
    final BloodPressureDataFragment fragment;

    BloodPressurePulseTouchListener(BloodPressureDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP snaps the pulse ruler. false is returned either way, so the scroll
        // view keeps handling the touch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float lineStartX = this.fragment.hsvHeartRate.getWidth() / 2.0F;
                // Example: scrollX 250, width 400, delay 20 and unit 10 give (250+200-20)/10 = 43.
                float position = (this.fragment.hsvHeartRate.getScrollX() + lineStartX - this.fragment.rulerHeartRate.getDelay()) / this.fragment.rulerHeartRate.getUnitWidth();
                float centralIndex;
                // Snap to the nearest ruler mark
                if (position - (int) position > 0.5) {
                    centralIndex = (int) (position + 1.0F);
                } else {
                    // A fraction of exactly 0.5 rounds down here, so 43.5 gives 43.
                    centralIndex = (int) position;
                }
                v.post(new BloodPressurePulseScrollRunnable(this, (int) centralIndex, lineStartX));
            default:
                return false;
        }
    }
}
