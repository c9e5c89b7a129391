package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/**
 * Delivers null and reads nothing, so the receiver gets only a success signal for requestTag.
 */
class NoReturnCallback implements ApiClient.ResponseCallback {
    final DataProvider provider;
    private final String requestTag ;

    NoReturnCallback(DataProvider provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
        provider.requester.deliver(requestTag, null);
    }
}
