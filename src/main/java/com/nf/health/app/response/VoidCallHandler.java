package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Ignores the response body and delivers null for the key. */
class VoidCallHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    VoidCallHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    /**
     * The response text is discarded; only the key and a null value reach the requester.
     */
    @Override public void onSuccess(String response) {
        presenter.requester.logVerbose(key, null);
    }
}
