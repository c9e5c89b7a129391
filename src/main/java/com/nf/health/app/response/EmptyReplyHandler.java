package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Responses that produce no data; resolved as an empty string. */
class EmptyReplyHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    EmptyReplyHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        // Delivers "" rather than null, whatever the body holds; the response is never read.
        presenter.requester.logVerbose(key, "");
    }
}
