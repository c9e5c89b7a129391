package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Responses whose body is unused; resolved to an empty string. */
class BlankReplyHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    BlankReplyHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        // Delivers "" rather than null, whatever the body holds; the response is never read.
        presenter.requester.logVerbose(key, "");
    }
}
