/*
 * Extracts only the "data" field from the response text and forwards it unparsed, as a string, to
 * the requester together with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class DataRawCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    DataRawCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, JsonUtils.getString(res, "data"));
    }
}
