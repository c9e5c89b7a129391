/*
 * Runs when the user picks a device from the scan list. It stops scanning, sets the library's
 * bracelet model from the device name, swaps the list for the shake background and connects to
 * that device's address.
 */
package com.nf.health.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selnorex.bleutils.BluetoothLeService;
import com.selnorex.bleutils.DeviceConfig;

class BraceletDeviceClickListener implements AdapterView.OnItemClickListener {
  final BraceletScanRunnable runnable;

  BraceletDeviceClickListener(BraceletScanRunnable runnable) {
    this.runnable = runnable;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    runnable.callback.fragment.setScanning(false);
    // "T" is tested before "S", so a name holding both is treated as L28T. A name with neither
    // leaves the model unchanged; the service connection sets it to L28T.
    if (runnable.callback.fragment.devices.get(position).getName().contains("T")) {
      BluetoothLeService.setDeviceModel(DeviceConfig.BraceletType.L28T);
    } else if (runnable.callback.fragment.devices.get(position).getName().contains("S")) {
      BluetoothLeService.setDeviceModel(DeviceConfig.BraceletType.L28S);
    }
    runnable.callback.fragment.deviceList.setVisibility(View.GONE);
    runnable.callback.fragment.shakeBg.setVisibility(View.VISIBLE);
    runnable.callback.fragment.titleText.setText("发现设备:" +
        runnable.callback.fragment.devices.get(position).getName());
    runnable.callback.fragment.bleService.connect(
        runnable.callback.fragment.devices.get(position).getAddress(), "");
  }
}
