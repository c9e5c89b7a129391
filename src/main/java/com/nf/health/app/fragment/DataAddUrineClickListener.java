package com.nf.health.app.fragment;

import android.view.View;

class DataAddUrineClickListener implements View.OnClickListener {
  final HealthyDataFragment fragment;

  DataAddUrineClickListener(HealthyDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // The ten values are passed by position, so their order must match the parameters of
    // addDeviceUrine.
    fragment.loadHelper.addDeviceUrine(fragment.glucoseValue, fragment.bilirubinValue,
        fragment.ketoneValue, fragment.specificGravityValue, fragment.redBloodCellValue,
        fragment.phValue, fragment.proteinValue, fragment.urobilinogenValue,
        fragment.ascorbicAcidValue, fragment.whiteBloodCellValue, "AddDeviceUrine");
  }
}
