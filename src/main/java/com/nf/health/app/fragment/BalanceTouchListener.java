/*
 * When the finger lifts, this finds the ruler mark nearest the centre of the scroll view and posts
 * a WeightScrollRunnable to snap to it. Returning false lets the view keep handling its own
 * scrolling.
 */
package com.nf.health.app.fragment;

import android.view.MotionEvent;
import android.view.View;

class BalanceTouchListener implements View.OnTouchListener {
  final BalanceDataFragment fragment;

  BalanceTouchListener(BalanceDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        final float midPoint = fragment.hsvHigh.getWidth() / 2F;// 元素宽度的中间值
        // For example, scrollX 700, midPoint 300, delay 100 and unit width 20 give
        // (700+300-100)/20 = 45.
        float index = ((fragment.hsvHigh.getScrollX() + midPoint) -
            fragment.rulerHigh.getDelay()) / fragment.rulerHigh.getUnitWidth();
        // Rounds to the nearest mark: 45.7 becomes 46, and 45.5 stays 45 because the test is
        // strictly greater than 0.5.
        int toIndex = index - (int) index > 0.5 ? (int) (index + 1) : (int) index;
        v.post(new WeightScrollRunnable(this, toIndex, midPoint));
        break;
      default:
        break;
    }
    return false;
  }
}
