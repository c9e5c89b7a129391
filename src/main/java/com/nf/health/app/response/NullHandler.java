/*
 * Discards the response body and passes null, not an empty string, under its key to
 * presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Generic "success" handler for actions that only need acknowledgement. */
class NullHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    NullHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        // Receivers of this key must accept null as the delivered value.
        presenter.requester.logVerbose(key, null);
    }
}
