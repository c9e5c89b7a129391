/*
 * Discards the response body and reports only completion, passing an empty string with the request
 * tag to provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class EmptyStringCallback2 implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    EmptyStringCallback2(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag;
      }

    @Override
    public void onSuccess(String jsonResponse) {
        provider.requester.logVerbose(requestTag,"");
    }
}
