/*
 * Forwards each scan result to the UI thread as a BraceletScanRunnable, because the scan callback
 * does not run on the main thread and the runnable updates views.
 */
package com.nf.health.app.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class BraceletLeScanCallback implements BluetoothAdapter.LeScanCallback {
  final HealthyBraceletFragment fragment;

  BraceletLeScanCallback(HealthyBraceletFragment fragment) {
    this.fragment = fragment;
  }

  @SuppressLint("NewApi") @Override
  public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
    fragment.getActivity().runOnUiThread(new BraceletScanRunnable(this, device));
  }
}
