/*
 * Called for each device found in an LE scan; the first whose address matches pendingAddress stops
 * the scan and is connected.
 */
package com.selnorex.bleutils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

// Started by connect without an address: connects as soon as pendingAddress is seen.
class ScanCallback implements BluetoothAdapter.LeScanCallback {
    final BluetoothLeService service;

    ScanCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device.getAddress().equals(BluetoothLeService.pendingAddress)) {
            // Clearing it first keeps later scan results from matching again.
            BluetoothLeService.pendingAddress = "";
            service.setScanning(false);
            service.connectDevice(device.getAddress());
        }
    }
}
