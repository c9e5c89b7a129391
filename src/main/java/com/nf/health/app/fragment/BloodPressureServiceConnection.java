/*
 * Gives the blood pressure fragment its bound Bluetooth LE service once binding completes and
 * clears it on disconnect, so code using bleService has to allow for null.
 */
package com.nf.health.app.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.nf.health.app.service.BluetoothLeService;

class BloodPressureServiceConnection implements ServiceConnection {
  final HealthyBloodPressureFragment fragment;

  BloodPressureServiceConnection(HealthyBloodPressureFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onServiceConnected(ComponentName componentName, IBinder service) {
    fragment.bleService = ((BluetoothLeService.LocalBinder) service).getService();
    // A failed initialize is only logged, and bleService keeps the service reference.
    if (!fragment.bleService.initialize()) {
      Log.e(HealthyBloodPressureFragment.tag, "Unable to initialize Bluetooth");
    }
  }

  @Override public void onServiceDisconnected(ComponentName componentName) {
    fragment.bleService = null;
  }
}
