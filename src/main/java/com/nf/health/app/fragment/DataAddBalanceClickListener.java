package com.nf.health.app.fragment;

import android.view.View;

class DataAddBalanceClickListener implements View.OnClickListener {
  final HealthyDataFragment fragment;

  DataAddBalanceClickListener(HealthyDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // Nine measurements are converted with String.valueOf and passed by position. Their order must
    // match the parameters of addDeviceBalance.
    fragment.loadHelper.addDeviceBalance(String.valueOf(fragment.weight),
        String.valueOf(fragment.height), String.valueOf(fragment.fat),
        String.valueOf(fragment.bone), String.valueOf(fragment.muscle),
        String.valueOf(fragment.subCutaneousFat), String.valueOf(fragment.waterContent),
        String.valueOf(fragment.calorie), String.valueOf(fragment.age), "ADDDEVICEBALANCE");
  }
}
