package com.selnorex.bleutils;

// Ends the scan started by setScanning(true), 10 s later.
class ScanStopTask implements Runnable {
    final BluetoothLeService service;

    ScanStopTask(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.setScanning(false);
    }
}
