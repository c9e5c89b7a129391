/*
 * Runs on the UI thread for each scan result. For a device whose name contains "Electronic Scale",
 * it stores the address in the fragment's pendingData, stops scanning and asks leService to
 * connect. When a step fails, it sets scanEnabled back to true and shows a message in
 * tvShakeTitle.
 */
package com.nf.health.app.fragment;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

class DeviceFoundTask implements Runnable {
  private final BluetoothDevice device;
  final BleScanCallback owner;

  DeviceFoundTask(BleScanCallback owner, BluetoothDevice device) {
    this.owner = owner;
    this.device = device;
  }

  @Override
  public void run() {
    // devices without an advertised name are not the scale
    if (this.device.getName() == null || !(this.device.getName().contains("Electronic Scale"))) {
      return;
    }

    this.owner.fragment.pendingData = this.device.getAddress();

    // An empty address turns scanning back on and shows a not-found message instead of connecting.
    if (TextUtils.isEmpty(this.owner.fragment.pendingData)) {

      this.owner.fragment.scanEnabled = true;

      this.owner.fragment.tvShakeTitle.setText("没有找到体脂称，请重试");
    } else {

      this.owner.fragment.tvShakeTitle.setText("发现设备：" + this.device.getName() + "，连接中...");

      // Scanning stops before the connect attempt. When leService is null, only a toast is shown
      // and scanEnabled keeps its current value.
      this.owner.fragment.scan(false);

      if (this.owner.fragment.leService == null) {
        this.owner.fragment.showToast("蓝牙服务未绑定!");
        return;
      }

      // On a failed connect, a retry message is shown and shaking scans again.
      if (!(this.owner.fragment.leService.connect(this.owner.fragment.pendingData)))
      {
        this.owner.fragment.scanEnabled = true;

        this.owner.fragment.tvShakeTitle.setText("蓝牙连接失败， 请重试");
      }
    }
  }
}
