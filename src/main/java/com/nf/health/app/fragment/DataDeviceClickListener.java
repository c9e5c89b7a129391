/*
 * Connects to the bracelet the user picks from the scan list. Scanning stops, the list is hidden
 * behind the shake background, the title shows the device name and the device's address goes to
 * the service.
 */
package com.nf.health.app.fragment;

import android.view.View;
import android.widget.AdapterView;

class DataDeviceClickListener implements AdapterView.OnItemClickListener {
  final DataScanRunnable runnable;

  DataDeviceClickListener(DataScanRunnable runnable) {
    this.runnable = runnable;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    runnable.callback.fragment.setScanning(false);
    runnable.callback.fragment.braceletListView.setVisibility(View.GONE);
    runnable.callback.fragment.shakeBackground.setVisibility(View.VISIBLE);
    runnable.callback.fragment.titleText.setText("发现设备:" +
        runnable.callback.fragment.devices.get(position).getName());
    runnable.callback.fragment.bluetoothService.connect(
        runnable.callback.fragment.devices.get(position).getAddress());//连接蓝牙
  }
}
