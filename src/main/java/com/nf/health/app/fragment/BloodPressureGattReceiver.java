/*
 * Turns the Bluetooth LE service's broadcasts into updates for the blood pressure fragment.
 * Service discovery hands the supported GATT services to handleServices. Connect and disconnect
 * change the title and set or clear shakeEnabled. A data broadcast passes its raw bytes to
 * logBytes. Any other action is ignored.
 */
package com.nf.health.app.fragment;

import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import com.nf.health.app.util.Logger;

class BloodPressureGattReceiver extends BroadcastReceiver {
  final HealthyBloodPressureFragment fragment;

  BloodPressureGattReceiver(HealthyBloodPressureFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onReceive(Context context, Intent intent) {
    final String action = intent.getAction();
    if ("com.nf.health.app.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
      Logger.logDebug(HealthyBloodPressureFragment.tag, "ACTION_GATT_SERVICES_DISCOVERED");
      // Any exception from the service lookup or from handleServices is logged here, so it never
      // escapes onReceive.
      try {
        List<BluetoothGattService> services = fragment.bleService.getSupportedGattServices();
        fragment.handleServices(services);
      } catch (Exception e) {
        Logger.logInfo(HealthyBloodPressureFragment.tag, "GATT service handling failed: " + e);
      }
    } else if ("com.nf.health.app.service.ACTION_GATT_CONNECTED".equals(action)) {
      fragment.titleText.setText("蓝牙已连接");
      fragment.shakeEnabled = false;
    } else if ("com.nf.health.app.service.ACTION_GATT_DISCONNECTED".equals(action)) {
      fragment.titleText.setText("蓝牙连接断开");
      fragment.shakeEnabled = true;
    } else if ("com.nf.health.app.service.ACTION_DATA_AVAILABLE".equals(action)) {
      byte[] data = intent.getByteArrayExtra("com.nf.health.app.service.EXTRA_DATA");
      // A data broadcast without the extra is only logged and changes nothing.
      if (data == null) {
        Logger.logInfo(HealthyBloodPressureFragment.tag, "数据暂时为空");
      } else {
        fragment.logBytes(data);
      }
    }
  }
}
