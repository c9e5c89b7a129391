/*
 * Ignores the response body entirely and, on success, passes an empty string (not null) with the
 * request key to the requester, so no field of the response is read.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class BlankAckCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    BlankAckCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, "");
    }
}
