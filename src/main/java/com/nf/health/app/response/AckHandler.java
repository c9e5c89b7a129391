/*
 * Ignores the response body completely and passes an empty string under its key to
 * presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Acknowledges the call by delivering an empty string. */
class AckHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    /**
     * Set by the caller and passed unchanged with every delivery.
     */
    private final String key;
    AckHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        presenter.requester.logVerbose(key, "");
    }
}
