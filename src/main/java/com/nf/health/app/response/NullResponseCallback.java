/*
 * On success, passes null instead of any data from the response to the requester, keyed by this
 * callback's request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class NullResponseCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    NullResponseCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, null);
    }
}
