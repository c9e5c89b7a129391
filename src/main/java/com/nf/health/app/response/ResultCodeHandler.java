/*
 * Takes only the top-level "code" field of the response and passes it as text, under the handler's
 * key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

/** Returns just the "code" field from the response. */
class ResultCodeHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    ResultCodeHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        // The code stays a String as returned by getField; it is neither parsed nor checked here.
        String code = JsonUtils.getField(response, "code");
        presenter.requester.logVerbose(key, code);
    }
}
