/*
 * Posts each scan result to the UI thread as a DataScanRunnable, and skips it when the fragment is
 * detached and getActivity returns null.
 */
package com.nf.health.app.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class DataLeScanCallback implements BluetoothAdapter.LeScanCallback {
  final HealthyDataFragment fragment;

  DataLeScanCallback(HealthyDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
    if (fragment.getActivity() != null) {
      fragment.getActivity().runOnUiThread(new DataScanRunnable(this, device));
    }
  }
}
