/*
 * Handles the bracelet library's connection broadcasts. After services are discovered, it syncs
 * the bracelet's clock, sends mode flags and updates the title. Timeouts and disconnects are shown
 * in the title. Each data packet is logged as hex and passed to handleData.
 */
package com.nf.health.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnorex.bleutils.ByteFormatter;
import com.nf.health.app.util.Logger;

/**
 * Handles the pedometer library's broadcasts for the bracelet. Its action names use the
 * cn.selnorex.pedometer prefix, not the app's own.
 */
class BraceletGattReceiver extends BroadcastReceiver {
  final HealthyBraceletFragment fragment;

  BraceletGattReceiver(HealthyBraceletFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onReceive(Context context, Intent intent) {
    final String action = intent.getAction();
    // Every action is logged, including actions that no branch below handles.
    Logger.logDebug(HealthyBraceletFragment.tag, "receive BLE Action :" + action);
    if ("cn.selnorex.pedometer.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
          {
            // Both commands go through bleService, which the service connection sets once the
            // service is bound.
            fragment.bleService.syncTime();
            fragment.bleService.sendFlagsWithMode(true, true, false, false, 0);
            fragment.titleText.setText("蓝牙已连接，接受数据中...");
          }
    } else if ("cn.selnorex.pedometer.service.ACTION_GATT_TIMEOUT".equals(action)) {
      fragment.titleText.setText("蓝牙命令超时,请重试");
    } else if ("cn.selnorex.pedometer.service.ACTION_GATT_DISCONNECTED".equals(action)) {
      fragment.titleText.setText("蓝牙连接断开.......");
    } else if ("cn.selnorex.pedometer.service.ACTION_DATA_AVAILABLE".equals(action)) {
      final byte[] data = intent.getByteArrayExtra("cn.selnorex.pedometer.service.EXTRA_DATA");
      // The hex log is written before handleData runs, so each packet is recorded even if handling
      // it throws.
      Logger.logDebug(HealthyBraceletFragment.tag, "接收到数据:" + ByteFormatter.toHexString(data) + "\n");
      fragment.handleData(data);
    }
  }
}
