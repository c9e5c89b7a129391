package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;

/** Delivers an empty string; the response body is not used. */
class ReceiptHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    ReceiptHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        // Every success delivers "", not null, under this key.
        presenter.requester.logVerbose(key, "");
    }
}
