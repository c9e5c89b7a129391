/*
 * Reports a successful response to the requester as an empty string under the request key, leaving
 * every field of the body unread and unparsed.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class EmptyStringCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    EmptyStringCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, "");
    }
}
