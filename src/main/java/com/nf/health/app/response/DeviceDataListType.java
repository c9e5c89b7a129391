/*
 * Gson type token that captures List<DeviceData> and keeps the DeviceDataListHandler that created
 * it.
 */
package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.DeviceData;

import java.util.List;

class DeviceDataListType extends TypeToken<List<DeviceData>> {
    DeviceDataListType(DeviceDataListHandler o) { this.owner = o; }
    final DeviceDataListHandler owner;
}
