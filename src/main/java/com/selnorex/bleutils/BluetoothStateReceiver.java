/*
 * Broadcast receiver that acts only on bond and ACL events of the device whose address the service
 * holds in deviceAddress. A completed bond posts a reconnect task to the service's handler one
 * second later; an ACL disconnect clears the connected flag.
 */
package com.selnorex.bleutils;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

// Bond and ACL events of the current device.
class BluetoothStateReceiver extends BroadcastReceiver {
    final BluetoothLeService service;

    BluetoothStateReceiver(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Events for any other device, or without a device extra, are ignored.
        if ((device == null) || !device.getAddress().equals(BluetoothLeService.deviceAddress)) {
            return;
        }
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            // Once paired, connect again or discover the services once more.
            if (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE) == BluetoothDevice.BOND_BONDED) {
                // Other bond states post nothing.
                service.handler.postDelayed(new ReconnectTask(this), 1000L);
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            Log.d("BluetoothLeService", "acl disconnected");
            BluetoothLeService.connected = false;
        }
    }
}
