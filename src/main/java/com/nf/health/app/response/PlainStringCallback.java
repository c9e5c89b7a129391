/*
 * Passes the full response text unchanged to the requester under the request key, without
 * extracting "data", "msg" or any other field.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class PlainStringCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    PlainStringCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, res);
    }
}
