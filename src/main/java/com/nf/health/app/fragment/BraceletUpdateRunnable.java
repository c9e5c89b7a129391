/*
 * Moves the distance and sleep rulers to the fragment's stored lowValue and highValue and writes
 * both values into their labels, using the same ruler-to-field pairing as the touch snaps.
 */
package com.nf.health.app.fragment;

import android.widget.HorizontalScrollView;

import com.nf.health.app.customview.SlideRuler;

class BraceletUpdateRunnable implements Runnable {
    final BraceletDataFragment fragment;

    BraceletUpdateRunnable(BraceletDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Scrolls the ruler so that the given value sits under the center line
    private void RunToValue(HorizontalScrollView scrollView, SlideRuler slideRuler, int defaultValue) {
        // Take value 8, start 0, unit 40, width 400 and delay 10: this gives a target of 320 - 200
        // + 10 = 130, which puts mark 8 under the center line.
        scrollView.smoothScrollTo((int) ((defaultValue - slideRuler.getStartValue()) * slideRuler.getUnitWidth() - scrollView.getWidth() / 2 + slideRuler.getDelay()), scrollView.getScrollY());
    }

    @Override
    public void run() {
        RunToValue(this.fragment.hsvHigh, this.fragment.rulerHigh, this.fragment.lowValue);
        RunToValue(this.fragment.hsvLow, this.fragment.rulerLow, this.fragment.highValue);
        this.fragment.tvHighBlood.setText("距离:" + this.fragment.lowValue + "公里");
        this.fragment.tvLowBlood.setText("睡眠:" + this.fragment.highValue + "小时");
    }
}
