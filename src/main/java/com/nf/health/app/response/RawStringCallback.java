/*
 * Passes the entire response body, unparsed and unlogged, with the request tag to
 * provider.requester.logVerbose, so any parsing is left to the receiver.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class RawStringCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag;

    RawStringCallback(HealthApi provider, String requestTag) {
        this.provider = provider;
        this.requestTag = requestTag;
      }

    @Override
    public void onSuccess(String jsonResponse) {

        provider.requester.logVerbose(requestTag, jsonResponse);
    }
}
