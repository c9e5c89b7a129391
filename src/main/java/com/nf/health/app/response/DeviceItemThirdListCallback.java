/*
 * Takes the "list" member inside the response's "data" object, deserialises it into a list of
 * DeviceItem and passes the list to the requester with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class DeviceItemThirdListCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    DeviceItemThirdListCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        String dataString = JsonUtils.getString(res, "data");
        String listString = JsonUtils.getString(dataString, "list");
        // A TypeToken is used because List.class alone cannot tell Gson that elements are
        // DeviceItem.
        Type listType = new DeviceItemThirdListType(this).getType();
        this.healthApi.requester.logVerbose(this.requestKey, (List) new GsonFactory().createGson().fromJson(listString, listType));
    }

}
