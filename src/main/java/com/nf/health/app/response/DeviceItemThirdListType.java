/*
 * TypeToken subclass that exposes List<DeviceItem> through getType(); it keeps the
 * DeviceItemThirdListCallback passed to it in a field.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.DeviceItem;

import java.util.List;

class DeviceItemThirdListType extends TypeToken<List<DeviceItem>> {

    final DeviceItemThirdListCallback callback;
    DeviceItemThirdListType(DeviceItemThirdListCallback deviceItemListCallback) {
        this.callback = deviceItemListCallback;
    }
}
