/*
 * Reads the response's "data" node as a JSON array and passes the parsed list, with the handler's
 * key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

/** Parses the "data" node into a list. */
class GenericListHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    GenericListHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String inner = JsonUtils.getField(response, "data");
        // The list is raw, so the element type comes only from the type given by
        // RegimenTitleListToken; receivers must cast the elements to that type.
        List data = new GsonFactory().createGson().fromJson(inner, new RegimenTitleListToken(this).getType());
        presenter.requester.logVerbose(key, data);
    }
}
