/*
 * Extracts the array at data.list of a successful response as DeviceItem objects and passes the
 * list to the requester under the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class DeviceItemListCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    DeviceItemListCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        String dataString = JsonUtils.getString(res, "data");
        // For {"data":{"list":[...],...}} only the [...] text is kept; sibling fields inside data
        // are not read.
        String listString = JsonUtils.getString(dataString, "list");
        // The TypeToken keeps the element type, so Gson builds DeviceItem objects rather than
        // generic maps.
        Type listType = new DeviceItemListType(this).getType();
        this.healthApi.requester.logVerbose(this.requestKey, (List) new GsonFactory().createGson().fromJson(listString, listType));
    }

}
