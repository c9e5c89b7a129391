/*
 * Uploads the latest blood glucose result through loadHelper, with an empty second argument and
 * "addSugar" as the last one.
 */
package com.nf.health.app.fragment;

import android.view.View;

class DataAddSugarClickListener implements View.OnClickListener {
  final HealthyDataFragment fragment;

  DataAddSugarClickListener(HealthyDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.loadHelper.addDeviceGlucose(fragment.sugarResult, "", "addSugar");
  }
}
