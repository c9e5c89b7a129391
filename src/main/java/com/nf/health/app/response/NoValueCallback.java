/*
 * Reports success for the tagged request by passing null to provider.requester.logVerbose. The
 * response body is not read at all.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

class NoValueCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    NoValueCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag;
     }

    @Override
    public void onSuccess(String jsonResponse) {
//不需要获得返回值
            provider.requester.logVerbose(requestTag, null);
    }
}
