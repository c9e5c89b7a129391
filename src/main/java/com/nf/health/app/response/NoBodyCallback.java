/*
 * Ignores the response body and forwards null as the value with the request tag, so the receiver
 * learns only that the request succeeded.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class NoBodyCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    NoBodyCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }
    @Override
    public void onSuccess(String jsonResponse) {
        provider.requester.logVerbose(requestTag, null);
    }
}
