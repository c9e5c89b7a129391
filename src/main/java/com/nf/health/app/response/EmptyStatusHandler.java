package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Emits an empty status; the response body is not used. */
class EmptyStatusHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    EmptyStatusHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        // Delivers "" rather than null, whatever the body holds; nothing is parsed.
        presenter.requester.logVerbose(key, "");
    }
}
