/*
 * Passes null under its key to presenter.requester.logVerbose for each success and never reads the
 * response text.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Handles responses intended to produce no parameter (Void). */
class VoidResponseHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    VoidResponseHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override public void onSuccess(String response) {
        // The response parameter is unused, so the body's content has no effect on what is
        // delivered.
        presenter.requester.logVerbose(key, null);
    }
}
