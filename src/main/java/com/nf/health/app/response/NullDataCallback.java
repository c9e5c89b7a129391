/*
 * Leaves the response unread and reports success to the requester by passing null as the value,
 * together with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class NullDataCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    NullDataCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, null);
    }
}
