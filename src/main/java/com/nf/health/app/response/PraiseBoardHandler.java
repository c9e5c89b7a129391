/*
 * Parses the array found under "data" inside the top-level "data" into Praise objects and passes
 * the list, with its key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.Praise;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

/** Parses "data"."data" into a Praise list. */
class PraiseBoardHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    PraiseBoardHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String dataNode = JsonUtils.getField(response, "data");
        // The same field name is looked up twice: first on the whole response, then on the
        // extracted node; PraiseBoardType supplies the element type Praise.
        String innerList = JsonUtils.getField(dataNode, "data");
        List<Praise> data = new GsonFactory().createGson().fromJson(innerList, new PraiseBoardType(this).getType());
        presenter.requester.logVerbose(key, data);
    }
}
