/*
 * Discards the body of a successful response and hands the requester an empty string along with
 * the request key; nothing is parsed, so a malformed body cannot fail here.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class BlankStringCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    BlankStringCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, "");
    }
}
