/*
 * Disregards the response text and reports success to the requester by passing an empty string,
 * rather than null or parsed data, under this callback's request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class BlankResultCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    BlankResultCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, "");
    }
}
