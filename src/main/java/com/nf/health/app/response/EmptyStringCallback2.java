package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/**
 * Ignores the body and delivers an empty string, never null.
 */
class EmptyStringCallback2 implements ApiClient.ResponseCallback {
    final DataProvider provider;
    private final String requestTag ;

    EmptyStringCallback2(DataProvider provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag;
      }

    @Override
    public void onSuccess(String jsonResponse) {
        provider.requester.deliver(requestTag,"");
    }
}
