/*
 * Runnable that scrolls both slide rulers of a BalanceDataFragment to its weight and height, then
 * writes the two values into its labels with kg and cm units.
 */
package com.nf.health.app.fragment;

import android.widget.HorizontalScrollView;

import com.nf.health.app.customview.SlideRuler;

class BalanceScrollTask implements Runnable {
  final BalanceDataFragment fragment;

  BalanceScrollTask(BalanceDataFragment owner) {
    fragment = owner;
  }

  @Override
  public void run() {
    scrollToValue(fragment.hsvHigh, fragment.rulerHigh, fragment.weight);

    scrollToValue(fragment.hsvLow, fragment.rulerLow, fragment.height);

    fragment.tvHighBlood.setText("体重:" + fragment.weight + "kg");

    fragment.tvLowBlood.setText("身高:" + fragment.height + "cm");
  }

  private void scrollToValue(HorizontalScrollView hsv, SlideRuler ruler, int val) {
    // The scroll target puts the value in the middle of the view: (value - start) * unitWidth -
    // half the view width + delay. For example, value 70, start 20, unit 10, width 600 and delay 0
    // give 500 - 300 = 200.
    int num = val - ruler.getStartValue();
    hsv.smoothScrollTo((int) (num * ruler.getUnitWidth()
        - hsv.getWidth() / 2 + ruler.getDelay()), hsv.getScrollY());
  }
}
