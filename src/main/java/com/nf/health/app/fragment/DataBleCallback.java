/*
 * Keeps the data fragment's shakeEnabled flag in step with the BleClient connection: it is off
 * once connected and on again after a disconnect. Both GATT discovery callbacks do nothing.
 */
package com.nf.health.app.fragment;

import com.ble.client.BleClient;

class DataBleCallback implements BleClient.Callback {
  final HealthyDataFragment fragment;

  DataBleCallback(HealthyDataFragment fragment) {
    this.fragment = fragment;
  }

  //连接
  @Override public void onConnected(BleClient client) {
    fragment.shakeEnabled = false;
  }

  @Override public void onTiGattDiscovered(BleClient client) {
  }

  //断开连接
  @Override public void onDisconnected(BleClient client) {
    fragment.shakeEnabled = true;
  }

  @Override public void onGattDiscovered(BleClient client) {
  }
}
