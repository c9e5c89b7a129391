/*
 * Drives the shared data fragment from the Bluetooth LE service's broadcasts, branching on the
 * fragment's dataType. Connect shows a prompt for that type and disables shaking. Disconnect asks
 * for a retry and enables shaking again. Service discovery passes the GATT services to
 * onServicesDiscovered. Each data packet goes to the parser for the current type.
 */
package com.nf.health.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nf.health.app.util.Logger;

class DataGattReceiver extends BroadcastReceiver {
  final HealthyDataFragment fragment;

  DataGattReceiver(HealthyDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onReceive(Context context, Intent intent) {
    final String action = intent.getAction();
    if ("com.nf.health.app.service.ACTION_GATT_CONNECTED".equals(action)) {
      // Urine and blood sugar get measuring instructions; any other type, such as blood or
      // balance, only reports the connection.
      if ("urine".equals(fragment.dataType)) {
        fragment.titleText.setText("请点击“检测”进行测量");
      } else if ("bloodsugar".equals(fragment.dataType)) {
        fragment.titleText.setText("请将试纸插入卡槽");
      } else {
        fragment.titleText.setText("蓝牙已连接");
      }
      fragment.shakeEnabled = false;
    } else if ("com.nf.health.app.service.ACTION_GATT_DISCONNECTED".equals(action)) {
      fragment.titleText.setText("蓝牙连接断开,请重试");
      fragment.shakeEnabled = true;
    } else if ("com.nf.health.app.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
      // Any exception from the service lookup or from onServicesDiscovered is logged, so the
      // receiver keeps working.
      try {
        fragment.onServicesDiscovered(fragment.bluetoothService.getSupportedGattServices());
      } catch (Exception e) {
        Logger.logException(e);
      }
    } else if ("com.nf.health.app.service.ACTION_DATA_AVAILABLE".equals(action)) {
      final byte[] data = intent.getByteArrayExtra("com.nf.health.app.service.EXTRA_DATA");
      if (data == null) {
        Logger.logInfo(HealthyDataFragment.TAG, "数据暂时为空");
      } else {
        // dataType chooses the parser for the bytes. For bracelet, or for a type not listed, the
        // packet is dropped, and any parser exception is logged.
        try {
          if ("bloodsugar".equals(fragment.dataType)) {
            fragment.onBloodSugarData(data);// 血糖数据
          } else if ("balance".equals(fragment.dataType)) {
            fragment.onBalanceData(data); // 体脂称数据
          } else if ("blood".equals(fragment.dataType)) {
            fragment.onBloodPressureData(data); // 血压数据
          } else if ("urine".equals(fragment.dataType)) {
            fragment.onUrineData(data); // 尿检数据
          } else if ("bracelet".equals(fragment.dataType)) {
            // 手环数据
          }
        } catch (Exception e) {
          Logger.logException(e);
        }
      }
    }
  }
}
