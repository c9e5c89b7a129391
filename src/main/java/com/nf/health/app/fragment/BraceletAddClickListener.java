/*
 * Sends the bracelet's current calories, steps, sleep and distance to loadHelper.addBracelet, with
 * "0" in the third position and "addBracelet" as the last argument.
 */
package com.nf.health.app.fragment;

import android.view.View;

class BraceletAddClickListener implements View.OnClickListener {
  final HealthyBraceletFragment fragment;

  BraceletAddClickListener(HealthyBraceletFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.loadHelper.addBracelet(fragment.calories, fragment.steps, "0", fragment.sleep,
        fragment.distance, "addBracelet");
  }
}
