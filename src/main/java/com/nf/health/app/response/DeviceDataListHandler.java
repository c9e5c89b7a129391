/*
 * Pulls the "deviceData" array out of the "data" node, parses it into DeviceData objects and
 * passes the list, with the handler's key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.DeviceData;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

class DeviceDataListHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;

    DeviceDataListHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onSuccess(String response) {
        String dataNode = JsonUtils.getField(response, "data");
        // The second lookup runs on the "data" text, not on the whole response; DeviceDataListType
        // keeps the element type DeviceData for Gson.
        String inner = JsonUtils.getField(dataNode, "deviceData");
        List<DeviceData> list = new GsonFactory().createGson()
                .fromJson(inner, new DeviceDataListType(this).getType());
        presenter.requester.logVerbose(key, list);
    }
}
