/*
 * BLE scan callback that posts each found device to the fragment's activity UI thread as a
 * DeviceFoundTask. Results that arrive while the fragment has no activity are dropped.
 */
package com.nf.health.app.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class BleScanCallback implements BluetoothAdapter.LeScanCallback {
  final HealthyBalanceFragment fragment;

  BleScanCallback(HealthyBalanceFragment owner) {
    fragment = owner;
  }

  @Override
  public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

    if (fragment.getActivity() != null)
      fragment.getActivity().runOnUiThread(new DeviceFoundTask(this, device));
  }
}
