/*
 * Runnable that opens a new connection to the stored device address when the service is
 * disconnected, or asks the open client to discover services again when it is connected.
 */
package com.selnorex.bleutils;

import android.util.Log;

class ReconnectTask implements Runnable {
    final BluetoothStateReceiver receiver;

    ReconnectTask(BluetoothStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (!BluetoothLeService.connected) {
            // The length check skips empty or too-short addresses.
            if ((BluetoothLeService.deviceAddress != null) && (BluetoothLeService.deviceAddress.length() > 10)) {
                Log.d("BluetoothLeService", "conntinue connect.. ,");
                receiver.service.connect(BluetoothLeService.deviceAddress, BluetoothLeService.pendingAddress);
            }
        } else {
            Log.d("BluetoothLeService", "already connected..,not need connect,. Discoverservices.");
            receiver.service.gatt.discoverServices();
        }
    }
}
