/*
 * Ignores the response body and passes null under the handler's key to
 * presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Acknowledges action-type requests by delivering null for the key. */
class VoidActionHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    VoidActionHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override public void onSuccess(String response) {
        // Receivers of this key get null, not an empty string.
        presenter.requester.logVerbose(key, null);
    }
}
