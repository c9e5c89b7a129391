/*
 * Passes an empty string under its key to presenter.requester.logVerbose on each success, without
 * reading the response.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Signals success with an empty string. */
class OkHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    OkHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        // Receivers get "" here, unlike the handlers that deliver null.
        presenter.requester.logVerbose(key, "");
    }
}
