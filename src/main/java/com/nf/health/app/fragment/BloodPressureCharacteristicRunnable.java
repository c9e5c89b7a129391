/*
 * Polls one GATT characteristic once a second. Each run reads it through the fragment's service
 * and reposts itself on the fragment's handler, so it repeats until it is removed from that
 * handler.
 */
package com.nf.health.app.fragment;

import android.bluetooth.BluetoothGattCharacteristic;

class BloodPressureCharacteristicRunnable implements Runnable {
  private final BluetoothGattCharacteristic characteristic;
  final HealthyBloodPressureFragment fragment;

  BloodPressureCharacteristicRunnable(HealthyBloodPressureFragment fragment,
      BluetoothGattCharacteristic characteristic) {
    this.fragment = fragment;
    this.characteristic = characteristic;
  }

  @Override public void run() {
    fragment.bleService.readCharacteristic(characteristic);
    fragment.handler.postDelayed(this, 1000);
  }
}
