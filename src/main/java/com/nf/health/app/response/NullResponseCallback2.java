/*
 * Acknowledges a successful API response without reading its body: whatever text arrives, only the
 * request tag and a null value go to dispatcher.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class NullResponseCallback2 implements ApiClient.ResponseCallback {

    final HealthApi dispatcher;
    private final String requestTag;

    NullResponseCallback2(HealthApi dispatcher, String requestTag) {
        this.dispatcher = dispatcher;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String response) {
        dispatcher.requester.logVerbose(requestTag, null);
    }

}
