/*
 * Moves all three blood-pressure rulers to the fragment's current systolic, diastolic and
 * heartRate values and writes those values into the three labels, reading the fields rather than
 * changing them.
 */
package com.nf.health.app.fragment;

import android.widget.HorizontalScrollView;

import com.nf.health.app.customview.SlideRuler;

class BloodPressureUpdateRunnable implements Runnable {
    final BloodPressureDataFragment fragment;

    BloodPressureUpdateRunnable(BloodPressureDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Scrolls the ruler so that the given value sits under the center line
    private void RunToValue(HorizontalScrollView scrollView, SlideRuler slideRuler, int defaultValue) {
        // This inverts the snap formula: value 120, start 60, unit 10, width 300 and delay 15 give
        // 600 - 150 + 15 = 465. If the view has not been laid out, its width is 0 and the value
        // sits at the left edge instead of the center.
        scrollView.smoothScrollTo((int) ((defaultValue - slideRuler.getStartValue()) * slideRuler.getUnitWidth() - scrollView.getWidth() / 2 + slideRuler.getDelay()), scrollView.getScrollY());
    }

    @Override
    public void run() {
        RunToValue(this.fragment.hsvHigh, this.fragment.rulerHigh, this.fragment.systolic);
        RunToValue(this.fragment.hsvLow, this.fragment.rulerLow, this.fragment.diastolic);
        RunToValue(this.fragment.hsvHeartRate, this.fragment.rulerHeartRate, this.fragment.heartRate);
        this.fragment.tvHighBlood.setText("高压:" + this.fragment.systolic + "mmHg");
        this.fragment.tvLowBlood.setText("低压:" + this.fragment.diastolic + "mmHg");
        this.fragment.tvHeartRate.setText("脉搏（次）:" + this.fragment.heartRate);
    }
}
