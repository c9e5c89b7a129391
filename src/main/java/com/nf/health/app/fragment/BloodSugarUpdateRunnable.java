/*
 * Places the blood-sugar ruler at startup: it scrolls hsvHigh so that the fragment's defaultValue
 * sits under the center line, and shows that value divided by ten in tvAfterBloodSugar.
 */
package com.nf.health.app.fragment;

import android.widget.HorizontalScrollView;

import com.nf.health.app.customview.SlideRuler;

class BloodSugarUpdateRunnable implements Runnable {
    final BloodSugarFragment fragment;

    BloodSugarUpdateRunnable(BloodSugarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Scrolls the ruler so that the given value sits under the center line
    private void RunToValue(HorizontalScrollView scrollView, SlideRuler slideRuler, float defaultValue) {
        // The scroll target is (value - start) * unit - half width + delay, the inverse of the
        // touch listener's position formula.
        scrollView.smoothScrollTo((int) ((defaultValue - slideRuler.getStartValue()) * slideRuler.getUnitWidth() - scrollView.getWidth() / 2 + slideRuler.getDelay()), scrollView.getScrollY());
    }

    @Override
    public void run() {
        RunToValue(this.fragment.hsvHigh, this.fragment.rulerBloodSugar, this.fragment.defaultValue);
        // defaultValue is in ruler units, so 56 is shown as 5.6.
        this.fragment.tvAfterBloodSugar.setText("血糖值为:" + (this.fragment.defaultValue / 10.0F) + "mmol/L");
    }
}
