/*
 * Parses the response's "data" node as one Score object and passes it, with the handler's key, to
 * presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.Score;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

/** Handles responses that carry a summary score. */
class ScoreHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    ScoreHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String inner = JsonUtils.getField(response, "data");
        // GsonFactory builds a new Gson for each call; if the "data" text is null, the delivered
        // Score is null.
        Score data = new GsonFactory().createGson().fromJson(inner, Score.class);
        presenter.requester.logVerbose(key, data);
    }
}
