/*
 * Handles a successful response by forwarding null with the request tag. The response body is not
 * inspected.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class NoReturnCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    NoReturnCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
        provider.requester.logVerbose(requestTag, null);
    }
}
