/*
 * Gson TypeToken subclass describing List<DeviceItem>; it holds a reference to the
 * DeviceItemSecondListCallback that built it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.DeviceItem;

import java.util.List;

class DeviceItemSecondListType extends TypeToken<List<DeviceItem>> {

    final DeviceItemSecondListCallback callback;
    DeviceItemSecondListType(DeviceItemSecondListCallback deviceItemListCallback) {
        this.callback = deviceItemListCallback;
    }
}
