/*
 * Parses the response's "data" node as one RemindList object and passes it, with the handler's
 * key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.RemindList;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

/** Parses the "data" node into a RemindList. */
class RemindListHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    RemindListHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String inner = JsonUtils.getField(response, "data");
        // The node maps to a single RemindList object, not to a Java List; null extracted text
        // results in null being delivered.
        RemindList data = new GsonFactory().createGson().fromJson(inner, RemindList.class);
        presenter.requester.logVerbose(key, data);
    }
}
