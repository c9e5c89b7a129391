/*
 * Takes the top-level "msg" field from the response and passes that text to
 * presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

/** Reads the "msg" field from the response. */
class MessageHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    MessageHandler(HealthApi presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(String response) {
        String message = JsonUtils.getField(response, "msg");
        // There is no key field in this handler, so the message always goes out under an
        // empty-string key.
        presenter.requester.logVerbose("", message);
    }
}
