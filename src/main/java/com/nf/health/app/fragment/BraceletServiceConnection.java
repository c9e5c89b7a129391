/*
 * Stores the bound bracelet service in the fragment and sets the library's default model to L28T;
 * the device click handler may switch it to L28S. On disconnect the reference is cleared.
 */
package com.nf.health.app.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selnorex.bleutils.BluetoothLeService;
import com.selnorex.bleutils.DeviceConfig;

class BraceletServiceConnection implements ServiceConnection {
  final HealthyBraceletFragment fragment;

  BraceletServiceConnection(HealthyBraceletFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onServiceConnected(ComponentName componentName, IBinder service) {
    fragment.bleService = ((BluetoothLeService.LocalBinder) service).getService();
    BluetoothLeService.setDeviceModel(DeviceConfig.BraceletType.L28T);
  }

  @Override public void onServiceDisconnected(ComponentName componentName) {
    fragment.bleService = null;
  }
}
