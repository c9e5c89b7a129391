/*
 * Does not read the response; on success it passes an empty string, rather than null, to the
 * requester along with this callback's request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class EmptyAckCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    EmptyAckCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, "");
    }
}
