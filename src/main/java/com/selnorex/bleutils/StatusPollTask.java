package com.selnorex.bleutils;

import java.util.TimerTask;

// Runs every 500 ms: a command left without reply for 10 runs (5 s) is reported as ACTION_GATT_TIMEOUT.
class StatusPollTask extends TimerTask {
    final BluetoothLeService service;

    StatusPollTask(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (BluetoothLeService.sending && BluetoothLeService.sendTimeoutEnabled && ++service.sendStatus >= 10) {
            BluetoothLeService.sending = false;
            service.sendStatus = 0;
            service.broadcast(BluetoothLeService.ACTION_GATT_TIMEOUT, null);
        }
    }
}
