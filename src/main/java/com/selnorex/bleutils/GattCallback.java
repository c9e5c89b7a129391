/*
 * Receives the GATT events of the bracelet connection, keeps the service's static connected,
 * connecting and sending flags in step and forwards each event as a broadcast through the service.
 * A connection starts service discovery; discovery enables notifications on the notify
 * characteristic and reports services as discovered after the descriptor write completes, or at
 * once when that write cannot be started. Each notification clears the pending send and carries
 * the characteristic value as data.
 */
package com.selnorex.bleutils;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

// Connection, services and notifications of the bracelet, passed on as local broadcasts.
class GattCallback extends BluetoothGattCallback {
    final BluetoothLeService service;

    GattCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            BluetoothLeService.connected = true;
            BluetoothLeService.connecting = false;
            service.broadcast(BluetoothLeService.ACTION_GATT_CONNECTED, null);
            // Discovery is requested right away; its result arrives in onServicesDiscovered.
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Connection state is reset before listeners hear of the disconnect.
            service.resetConnection();
            service.broadcast(BluetoothLeService.ACTION_GATT_DISCONNECTED, null);
        }
    }

    // Turns on the notifications first; SERVICES_DISCOVERED goes out once the descriptor is written.
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Log.d("BluetoothLeService", "onServicesDiscovered status=" + status);
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return;
        }
        BluetoothGattService gattService = gatt.getService(BluetoothLeService.SERVICE_UUID);
        BluetoothGattCharacteristic notify = gattService == null ? null : gattService.getCharacteristic(BluetoothLeService.NOTIFY_UUID);
        if (notify != null) {
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(BluetoothLeService.DESCRIPTOR_UUID);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // When the write is queued, SERVICES_DISCOVERED waits for onDescriptorWrite; a
                // missing service, characteristic or descriptor, or a refused write, falls through
                // and broadcasts now.
                if (gatt.writeDescriptor(descriptor)) {
                    return;
                }
            }
        }
        service.broadcast(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED, null);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Sent for every completed descriptor write, whatever its status.
        service.broadcast(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED, null);
    }

    // A reply ends the wait of StatusPollTask.
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        BluetoothLeService.sending = false;
        // Zeroing the poll count keeps the timeout from firing for this command.
        service.sendStatus = 0;
        service.broadcast(BluetoothLeService.ACTION_DATA_AVAILABLE, characteristic.getValue());
    }
}
