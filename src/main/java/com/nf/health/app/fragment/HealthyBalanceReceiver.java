/*
 * Broadcast receiver for BluetoothLeService GATT actions that drives HealthyBalanceFragment.
 * Connect and disconnect update tvShakeTitle and scanEnabled, service discovery passes the service
 * list to handleServices, and data packets are hex-encoded and passed to parseData. It shares the
 * fragment's leService, counter and scanEnabled fields with the scan and connect code.
 */
package com.nf.health.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nf.health.app.util.Logger;

class HealthyBalanceReceiver extends BroadcastReceiver {
  final HealthyBalanceFragment fragment;

  HealthyBalanceReceiver(HealthyBalanceFragment owner) {
    fragment = owner;
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    String action = intent.getAction();

    if ("com.nf.health.app.service.ACTION_GATT_CONNECTED".equals(action)) {

      fragment.tvShakeTitle.setText("蓝牙已连接");

      // A connection cancels any pending post of unusedRunnable on uiHandler and stops further
      // shake scanning.
      fragment.uiHandler.removeCallbacks(fragment.unusedRunnable);

      fragment.scanEnabled = false;
    } else {

      if ("com.nf.health.app.service.ACTION_GATT_DISCONNECTED".equals(action)) {

        fragment.tvShakeTitle.setText("蓝牙连接断开");

        fragment.scanEnabled = true;
      } else {

        if ("com.nf.health.app.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
          try {

            // Any exception here, including one caused by a null leService, is logged rather than
            // thrown.
            fragment
                .handleServices(fragment.leService.getSupportedGattServices());
          } catch (Exception e) {

            Logger.logException(e);
          }
        } else {

          if ("com.nf.health.app.service.ACTION_DATA_AVAILABLE".equals(action)) {

            byte[] data = intent.getByteArrayExtra("com.nf.health.app.service.EXTRA_DATA");

            String value;

            if (data == null) {
              Logger.logInfo(HealthyBalanceFragment.TAG, "数据暂时为空");
              return;
            }

            value = com.selnorex.bleutils.ByteFormatter.toHexString(data);

            Logger.logInfo(HealthyBalanceFragment.TAG, value);

            if (TextUtils.isEmpty(value)) {
              return;
            }

            // This exact packet is counted instead of parsed. Starting from 0, counter goes to 1,
            // then 2, then 3; at 3 it resets to 0 and shows the failure message, so every third
            // such packet shows it.
            if (("fd31000000000031".equalsIgnoreCase(value)) && (fragment.counter <= 3)) {

              fragment.counter += 1;

              if (fragment.counter == 3) {

                fragment.counter = 0;

                fragment.tvShakeTitle.setText("连接失败，请重试~");
              }
              return;
            }
            // Parse errors are swallowed, and scanEnabled ends up false whether or not parseData
            // succeeds.
            try {
              fragment.scanEnabled = false;

              fragment.parseData(value);
            } catch (Exception e) {
              return;
            } finally {

              fragment.scanEnabled = false;
            }
          }
        }
      }
    }
  }
}
