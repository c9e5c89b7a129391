/*
 * Opens DataAddActivity for the device at the captured row position, passing its name under
 * "title" and its device type under "type". DeviceDataAdapter wires it to each row's enter icon.
 */
package com.nf.health.app.adapter;

import android.os.Bundle;
import android.view.View;

import com.nf.health.app.activity.DataAddActivity;
import com.nf.health.app.util.ActivityNavigator;

class DeviceClickListener implements View.OnClickListener {

    final DeviceDataAdapter adapter;

    private final int position;

    DeviceClickListener(DeviceDataAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Returns early when the device list is null or empty, since the captured position would
        // then have no element to read.
        if (adapter.devices == null || adapter.devices.size() <= 0) {
            return;
        }

        String type = adapter.devices.get(position).getDeviceType();
        Bundle bundle = new Bundle();
        bundle.putString("title", adapter.devices.get(position).getDeviceName());
        bundle.putString("type", type);
        ActivityNavigator.startActivity(adapter.activity,
                DataAddActivity.class, bundle);
    }
}
