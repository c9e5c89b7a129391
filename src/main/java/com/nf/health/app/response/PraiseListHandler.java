/*
 * Parses the array under "data" inside the top-level "data" into a list of Praise objects and
 * passes it, with its key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.Praise;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

/** Produces the nested praise list. */
class PraiseListHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    PraiseListHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String dataNode = JsonUtils.getField(response, "data");
        // Both lookups use the field name "data": the outer one on the response, the inner one on
        // its result; PraiseListType supplies the element type.
        String innerList = JsonUtils.getField(dataNode, "data");
        List<Praise> data = new GsonFactory().createGson().fromJson(innerList, new PraiseListType(this).getType());
        presenter.requester.logVerbose(key, data);
    }
}
