package com.selnorex.bleutils;

import android.os.Handler;

// Main-thread handler of the service; runs ScanStopTask and ReconnectTask.
class ServiceHandler extends Handler {
    final BluetoothLeService service;

    ServiceHandler(BluetoothLeService service) {
        this.service = service;
    }
}
