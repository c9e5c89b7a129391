/*
 * On success, extracts the "data" field of the response and deserialises it with a newly created
 * Gson into a ConsulList object. That object is then handed to the requester together with this
 * callback's request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.ConsulList;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class ConsulListCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    ConsulListCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        String json = JsonUtils.getString(res, "data");
        this.healthApi.requester.logVerbose(this.requestKey,
                new GsonFactory().createGson().fromJson(json, ConsulList.class));
    }

}
