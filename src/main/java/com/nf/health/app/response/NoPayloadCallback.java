/*
 * Signals success for the tagged request by forwarding null as the value. The response body is
 * never read.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class NoPayloadCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    NoPayloadCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
    }
    @Override
    public void onSuccess(String jsonResponse) {
        provider.requester.logVerbose(requestTag, null);
    }
}
