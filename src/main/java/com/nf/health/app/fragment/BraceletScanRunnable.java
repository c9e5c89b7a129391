/*
 * Adds scanned bracelets to the pick list on the UI thread. Only names starting with L28 are
 * taken, and only while the fragment is still scanning with its service bound. The adapter is
 * created on the first hit, together with the item click listener that connects the chosen device.
 */
package com.nf.health.app.fragment;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.nf.health.app.adapter.BluetoothDeviceAdapter;

class BraceletScanRunnable implements Runnable {
  private final BluetoothDevice device;

  final BraceletLeScanCallback callback;

  BraceletScanRunnable(BraceletLeScanCallback callback, BluetoothDevice device) {
    this.callback = callback;
    this.device = device;
  }

  @Override public void run() {
    // The null check must come first, because getName can return null for a device without a name.
    if (device.getName() != null && device.getName().length() > 2 &&
        device.getName().startsWith("L28")) {
      // A result posted by runOnUiThread may run after scanning has stopped, and such a result is
      // dropped here.
      if (callback.fragment.scanning) {
        if (callback.fragment.bleService == null) {
          callback.fragment.showToast("蓝牙服务未绑定!");
        } else {
          // BluetoothDevice.equals compares addresses, so a device that is reported many times is
          // listed only once.
          if (!callback.fragment.devices.contains(device)) {
            callback.fragment.devices.add(device);
            if (callback.fragment.deviceAdapter == null) {
              callback.fragment.deviceAdapter =
                  new BluetoothDeviceAdapter(callback.fragment.getActivity(),
                      callback.fragment.devices, 1);
              callback.fragment.deviceList.setAdapter(callback.fragment.deviceAdapter);
              callback.fragment.deviceList.setOnItemClickListener(new BraceletDeviceClickListener(this));
            } else {
              callback.fragment.deviceAdapter.notifyDataSetChanged();
            }
            callback.fragment.deviceList.setVisibility(View.VISIBLE);
            callback.fragment.shakeBg.setVisibility(View.GONE);
          }
        }
      }
    }
  }
}
