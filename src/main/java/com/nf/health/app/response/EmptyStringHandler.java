/*
 * Never reads the response body; each success passes an empty string under the handler's key to
 * presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Responses carrying no data; delivered as empty string. */
class EmptyStringHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    EmptyStringHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        // The empty string, not null, is what receivers of this key get.
        presenter.requester.logVerbose(key, "");
    }
}
