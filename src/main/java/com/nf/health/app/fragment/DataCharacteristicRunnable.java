/*
 * Polls one characteristic every two seconds. Each run reads it, turns on notifications and
 * reposts itself. When bluetoothService is null, the run does nothing and does not repost, so the
 * polling stops by itself.
 */
package com.nf.health.app.fragment;

import android.bluetooth.BluetoothGattCharacteristic;

class DataCharacteristicRunnable implements Runnable {
  private final BluetoothGattCharacteristic characteristic;

  final HealthyDataFragment fragment;

  DataCharacteristicRunnable(HealthyDataFragment fragment,
      BluetoothGattCharacteristic characteristic) {
    this.fragment = fragment;
    this.characteristic = characteristic;
  }

  @Override public void run() {
    if (fragment.bluetoothService != null) {
      fragment.bluetoothService.readCharacteristic(characteristic); // 读取数据
      fragment.bluetoothService.setCharacteristicNotification(characteristic, true); // 订阅通知
      fragment.handler.postDelayed(this, 2000); //每两秒读一次数据
    }
  }
}
