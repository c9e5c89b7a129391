/*
 * Scan results arrive off the UI thread, so each device is wrapped in a BloodPressureScanRunnable
 * and run on the activity's UI thread, where the runnable may touch views.
 */
package com.nf.health.app.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class BloodPressureLeScanCallback implements BluetoothAdapter.LeScanCallback {
  final HealthyBloodPressureFragment fragment;

  BloodPressureLeScanCallback(HealthyBloodPressureFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
    fragment.getActivity().runOnUiThread(new BloodPressureScanRunnable(this, device));
  }
}
