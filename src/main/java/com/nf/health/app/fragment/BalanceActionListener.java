/*
 * Click listener that forwards every click to the owning HealthyBalanceFragment's sendPendingData;
 * the clicked view itself is not used.
 */
package com.nf.health.app.fragment;

import android.view.View;

class BalanceActionListener implements View.OnClickListener {
  final HealthyBalanceFragment fragment;

  BalanceActionListener(HealthyBalanceFragment owner) {
    fragment = owner;
  }

  @Override
  public void onClick(View v) {
    fragment.sendPendingData();
  }
}
