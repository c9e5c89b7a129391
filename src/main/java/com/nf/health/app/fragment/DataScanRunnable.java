package com.nf.health.app.fragment;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.nf.health.app.adapter.BluetoothDeviceAdapter;

class DataScanRunnable implements Runnable {
  private final BluetoothDevice device;

  final DataLeScanCallback callback;

  DataScanRunnable(DataLeScanCallback callback, BluetoothDevice device) {
    this.callback = callback;
    this.device = device;
  }

  @Override public void run() {
    // Bracelet mode lists matching devices for the user to pick. Every other type connects to the
    // first device whose name contains the fragment's deviceName.
    if ("bracelet".equals(callback.fragment.dataType)) {
      if (device.getName() != null && device.getName().length() > 2 &&
          device.getName().startsWith("L28")) {
        if (callback.fragment.bluetoothService == null) {
          callback.fragment.showToast("蓝牙服务未绑定!");
        } else {
          // A device that advertises repeatedly is listed only once.
          if (!callback.fragment.devices.contains(device)) {
            callback.fragment.devices.add(device);
            // The adapter and item listener are set up on the first match only. Later matches just
            // refresh the list.
            if (callback.fragment.braceletAdapter == null) {
              callback.fragment.braceletAdapter =
                  new BluetoothDeviceAdapter(callback.fragment.getActivity(),
                      callback.fragment.devices, 1);
              callback.fragment.braceletListView.setAdapter(callback.fragment.braceletAdapter);
              callback.fragment.braceletListView.setOnItemClickListener(new DataDeviceClickListener(this));
            } else {
              callback.fragment.braceletAdapter.notifyDataSetChanged();
            }
            callback.fragment.braceletListView.setVisibility(View.VISIBLE);
          }
        }
      }
    } else {
      // devices without a name, or of another kind, are skipped
      if (device != null && device.getName() != null && device.getName().contains(callback.fragment.deviceName)) {
        // The first matching device stops the scan and is connected right away.
        callback.fragment.deviceAddress = device.getAddress();
        callback.fragment.titleText.setText("发现设备：" + device.getName());
        callback.fragment.setScanning(false);
        if (callback.fragment.bluetoothService == null) {
          callback.fragment.showToast("蓝牙服务未绑定!");
        } else {
          // Addresses under 12 characters are refused. A standard Bluetooth address string has 17.
          if (callback.fragment.deviceAddress.length() < 12) {
            callback.fragment.showToast("没有指定设备，请先扫描!");
          } else {
            callback.fragment.bluetoothService.connect(callback.fragment.deviceAddress);
          }
        }
      }
    }
  }
}
