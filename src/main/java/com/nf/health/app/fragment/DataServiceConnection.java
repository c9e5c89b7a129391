/*
 * Gives the data fragment its bound BluetoothLeService on connection and clears it on disconnect.
 * DataCharacteristicRunnable checks this reference for null before each poll.
 */
package com.nf.health.app.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nf.health.app.service.BluetoothLeService;
import com.nf.health.app.util.Logger;

class DataServiceConnection implements ServiceConnection {
  final HealthyDataFragment fragment;

  DataServiceConnection(HealthyDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onServiceConnected(ComponentName componentName, IBinder service) {
    fragment.bluetoothService = ((BluetoothLeService.LocalBinder) service).getService();
    // A failed initialize is only logged, and the service reference is still kept.
    if (!fragment.bluetoothService.initialize()) {
      Logger.logError(HealthyDataFragment.TAG, "Unable to initialize Bluetooth");
    }
  }

  @Override public void onServiceDisconnected(ComponentName componentName) {
    fragment.bluetoothService = null;
  }
}
