/*
 * TypeToken subclass whose getType() returns List<DeviceItem> for Gson; it stores the callback
 * that created it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.DeviceItem;

import java.util.List;

class DeviceItemListType extends TypeToken<List<DeviceItem>> {

    final DeviceItemListCallback callback;
    DeviceItemListType(DeviceItemListCallback deviceItemListCallback) {
        this.callback = deviceItemListCallback;
    }
}
