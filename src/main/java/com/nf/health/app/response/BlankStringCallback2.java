/*
 * Ignores the response body entirely and only signals that the request finished, passing an empty
 * string with the request tag to provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class BlankStringCallback2 implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    BlankStringCallback2(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag;
        }
    @Override
    public void onSuccess(String jsonResponse) {
        provider.requester.logVerbose(requestTag,"");
    }
}
