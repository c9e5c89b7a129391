/*
 * Parses the response's "data" node as one ConsultHistory and passes it, with the handler's key,
 * to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.ConsultHistory;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

/** Parses the "data" node into a ConsultHistory. */
class ConsultHistoryHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    ConsultHistoryHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String inner = JsonUtils.getField(response, "data");
        // GsonFactory builds a new Gson on every call; null extracted text makes Gson return null,
        // which is then delivered unchanged under the key.
        ConsultHistory data = new GsonFactory().createGson().fromJson(inner, ConsultHistory.class);
        presenter.requester.logVerbose(key, data);
    }
}
