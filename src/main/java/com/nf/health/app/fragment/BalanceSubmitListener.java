/*
 * Submit listener that sends the fragment's nine body measurements, each turned into a string by
 * appending "", to loadHelper.addDeviceBalance, with "ADDDEVICEBALANCE" as the request tag.
 */
package com.nf.health.app.fragment;

import android.view.View;

class BalanceSubmitListener implements View.OnClickListener {
  final HealthyBalanceFragment fragment;

  BalanceSubmitListener(HealthyBalanceFragment owner) {
    fragment = owner;
  }

  @Override
  public void onClick(View v) {
    fragment.loadHelper.addDeviceBalance(fragment.weight + "", fragment.height + "", fragment.fatPercent + "", fragment.boneMass + "", 
    		fragment.muscleRate + "", fragment.subcutaneousFat + "", fragment.waterContent + "", fragment.calorie + "", fragment.age + "", "ADDDEVICEBALANCE");
  }
}
