/*
 * Turns Bluetooth GATT callbacks into broadcasts through BluetoothLeService's broadcastUpdate
 * overloads. A new connection sends a connected broadcast and then starts service discovery.
 * Successful discovery, successful characteristic reads and characteristic change notifications
 * each send a broadcast, and the last two carry the characteristic. A failed discovery is only
 * logged, and a failed read is dropped without a broadcast.
 */
package com.nf.health.app.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

/**
 * GATT events of BluetoothLeService: connection changes and services discovered, characteristic
 * reads and notifications, each passed on as a broadcast.
 */
class LeGattCallback extends BluetoothGattCallback {
    private final static String TAG = LeGattCallback.class.getSimpleName();
    /**
     * Every broadcast this callback sends goes through this service.
     */
    final BluetoothLeService service;

    LeGattCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // The status argument is not checked, so only newState chooses the branch, and
        // intermediate states such as connecting are ignored. The connected broadcast is sent
        // before discoverServices is requested.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            service.broadcastUpdate(BluetoothLeService.ACTION_GATT_CONNECTED);
            Log.i(TAG, "Connected to GATT server.");
            // Attempts to discover services after successful connection.
            Log.i(TAG, "Attempting to start service discovery:" + gatt.discoverServices());
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Log.i(TAG, "Disconnected from GATT server.");
            service.broadcastUpdate(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            service.broadcastUpdate(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        } else {
            Log.w(TAG, "onServicesDiscovered received: " + status);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            service.broadcastUpdate(BluetoothLeService.ACTION_DATA_AVAILABLE, characteristic);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications carry no status, so every change is forwarded under the same action as a
        // successful read, and receivers handle both alike.
        service.broadcastUpdate(BluetoothLeService.ACTION_DATA_AVAILABLE, characteristic);
    }
}
