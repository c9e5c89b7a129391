/*
 * Ignores the response body and passes null, unlike BlankAckCallback's empty string, to the
 * requester with the request key on success.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class NullAckCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    NullAckCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, null);
    }
}
