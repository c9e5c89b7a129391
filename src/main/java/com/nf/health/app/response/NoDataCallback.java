/*
 * Ignores the response body entirely and signals success by forwarding null with the request tag
 * to provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class NoDataCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag;

    NoDataCallback(HealthApi provider, String requestTag) {
        this.provider = provider;
        this.requestTag = requestTag;
     }

    @Override
    public void onSuccess(String jsonResponse) {
        provider.requester.logVerbose(requestTag, null);

    }
}
