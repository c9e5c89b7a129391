/*
 * Delivers an empty string under the handler's key to presenter.requester.logVerbose; the response
 * text is not read.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Generic handler that simply signals success. */
class SuccessHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    SuccessHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        // Delivering "" rather than null lets receivers treat the value as a String.
        presenter.requester.logVerbose(key, "");
    }
}
