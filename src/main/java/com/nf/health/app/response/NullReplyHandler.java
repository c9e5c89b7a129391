/*
 * Ignores the response text and passes null under the handler's key to
 * presenter.requester.logVerbose on every success.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Responses that carry no data; resolved as null. */
class NullReplyHandler implements ApiClient.ResponseCallback {
    /**
     * Stored for its requester; the only use is the logVerbose call.
     */
    final HealthApi presenter;
    private final String key;
    NullReplyHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        presenter.requester.logVerbose(key, null);
    }
}
