package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/**
 * Discards the response and delivers null; receivers must not expect any payload.
 */
class NoBodyCallback implements ApiClient.ResponseCallback {
    final DataProvider provider;
    private final String requestTag ;

    NoBodyCallback(DataProvider provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }
    @Override
    public void onSuccess(String jsonResponse) {
        provider.requester.deliver(requestTag, null);
    }
}
