/*
 * Binds HealthyBalanceFragment to BluetoothLeService. On connect it stores the service in the
 * fragment's leService field, which the scan, notify and broadcast code all read, and on
 * disconnect it sets that field back to null.
 */
package com.nf.health.app.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nf.health.app.service.BluetoothLeService;
import com.nf.health.app.util.Logger;

class BalanceServiceConnection implements ServiceConnection {
  final HealthyBalanceFragment fragment;

  BalanceServiceConnection(HealthyBalanceFragment owner) {
    fragment = owner;
  }

  @Override
  public void onServiceConnected(ComponentName componentName, IBinder service) {
    // The binder must be a BluetoothLeService.LocalBinder. A failed initialize is only logged, and
    // leService stays set.
    fragment.leService = ((BluetoothLeService.LocalBinder) service).getService();

    if (!(fragment.leService.initialize()))
      Logger.logError(HealthyBalanceFragment.TAG, "Unable to initialize Bluetooth");
  }

  @Override
  public void onServiceDisconnected(ComponentName componentName)
  {
    fragment.leService = null;
  }
}
