/*
 * Uploads the latest blood pressure reading. High pressure, low pressure and heart rate are
 * converted with String.valueOf and passed in that order, with "addBloodPressure" last.
 */
package com.nf.health.app.fragment;

import android.view.View;

class DataAddBloodPressureClickListener implements View.OnClickListener {
  final HealthyDataFragment fragment;

  DataAddBloodPressureClickListener(HealthyDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.loadHelper.addDeviceBlood(String.valueOf(fragment.highPressure),
        String.valueOf(fragment.lowPressure), String.valueOf(fragment.heartRate),
        "addBloodPressure");
  }
}
