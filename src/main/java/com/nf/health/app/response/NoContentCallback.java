/*
 * Discards the response body and passes null with the request tag to
 * provider.requester.logVerbose, signalling success without any parsed result.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class NoContentCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    NoContentCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }
    @Override
    public void onSuccess(String jsonResponse) {
        provider.requester.logVerbose(requestTag, null);

    }
}
