package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.DeviceData;

import java.util.List;

/**
 * Captures List<DeviceData> as a runtime type that DeviceDataListCallback can hand to Gson.
 */
class DeviceDataTypeToken extends TypeToken<List<DeviceData>> {
   final DeviceDataListCallback owner ;
    DeviceDataTypeToken(DeviceDataListCallback owner) {
        this.owner=owner;
    }
}
