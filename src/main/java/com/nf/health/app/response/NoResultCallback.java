/*
 * Forwards null with the request tag for any successful response, so callers receive only a
 * completion signal and no content.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class NoResultCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag;

    NoResultCallback(HealthApi provider, String requestTag) {
        this.provider = provider;
        this.requestTag = requestTag;
     }

    @Override
    public void onSuccess(String jsonResponse) {

        provider.requester.logVerbose(requestTag, null);
    }
}
