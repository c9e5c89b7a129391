/*
 * Checks one scanned device on the UI thread. Only the blood pressure module's name, ignoring
 * case, is accepted. A match stores its address, stops the scan and connects through the bound
 * service.
 */
package com.nf.health.app.fragment;

import android.bluetooth.BluetoothDevice;

class BloodPressureScanRunnable implements Runnable {
  private final BluetoothDevice device;

  final BloodPressureLeScanCallback callback;

  BloodPressureScanRunnable(BloodPressureLeScanCallback callback, BluetoothDevice device) {
    this.callback = callback;
    this.device = device;
  }

  @Override public void run() {
    // equalsIgnoreCase returns false for a null name, so devices without a name are skipped.
    if ("SZLSD SPPLE Module".equalsIgnoreCase(device.getName())) {
      callback.fragment.resultText = device.getAddress();
      callback.fragment.titleText.setText("发现设备：" + device.getName());
      callback.fragment.setScanning(false);
      if (callback.fragment.bleService == null) {
        callback.fragment.showToast("蓝牙服务未绑定!");
      } else {
        // An address shorter than 12 characters is refused before any connect is tried.
        if (callback.fragment.resultText.length() < 12) {
          callback.fragment.showToast("没有指定设备，请先扫描!");
        } else {
          callback.fragment.bleService.connect(callback.fragment.resultText);
        }
      }
    }
  }
}
