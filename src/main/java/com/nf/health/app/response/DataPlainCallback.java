/*
 * Passes the response's "data" field to the requester as a string under the request key, without
 * parsing it; nested JSON in it is not turned into objects here.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class DataPlainCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    DataPlainCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, JsonUtils.getString(res, "data"));
    }
}
