/*
 * Forwards the "success" field of a successful response, as the string JsonUtils.getString
 * returns, to the requester under this callback's request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class SuccessStringCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    SuccessStringCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, JsonUtils.getString(res, "success"));
    }
}
