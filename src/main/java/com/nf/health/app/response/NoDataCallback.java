package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/**
 * Ignores the body and delivers null, so only success of the tagged request is signalled.
 */
class NoDataCallback implements ApiClient.ResponseCallback {
    final DataProvider provider;
    private final String requestTag;

    NoDataCallback(DataProvider provider, String requestTag) {
        this.provider = provider;
        this.requestTag = requestTag;
     }

    @Override
    public void onSuccess(String jsonResponse) {
        provider.requester.deliver(requestTag, null);

    }
}
