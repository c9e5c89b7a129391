/*
 * Reads the "data" field of a successful response and deserialises it with Gson into a single
 * RegimenContentExtra, which is passed to the requester with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.RegimenContentExtra;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class RegimenContentCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    RegimenContentCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        String json = JsonUtils.getString(res, "data");
        this.healthApi.requester.logVerbose(this.requestKey, new GsonFactory().createGson().fromJson(json, RegimenContentExtra.class));
    }

}
