/*
 * Reads the response's "success" field through JsonUtils.getString and passes that string, not a
 * parsed boolean, to the requester with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class SuccessFlagCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    SuccessFlagCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, JsonUtils.getString(res, "success"));
    }
}
