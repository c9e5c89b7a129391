/*
 * Reads the array at data.list of the response, parses it with Gson into DeviceItem objects and
 * hands the resulting list to the requester together with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class DeviceItemSecondListCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    DeviceItemSecondListCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        String dataString = JsonUtils.getString(res, "data");
        // The first lookup yields the data object's text and the second its "list" member, so
        // {"data":{"list":[...]}} becomes [...].
        String listString = JsonUtils.getString(dataString, "list");
        Type listType = new DeviceItemSecondListType(this).getType();
        this.healthApi.requester.logVerbose(this.requestKey, (List) new GsonFactory().createGson().fromJson(listString, listType));
    }

}
