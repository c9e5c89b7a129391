/*
 * Reads the response's "data" field with JsonUtils.getString and passes that string as it is, with
 * the request key, to the requester.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class DataTextCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    DataTextCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, JsonUtils.getString(res, "data"));
    }
}
