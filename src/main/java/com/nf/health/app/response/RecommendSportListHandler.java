/*
 * Reads the response's "data" node as a JSON array of RecommendSport objects and passes the list,
 * with the handler's key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.RecommendSport;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

/** Produces exercise recommendation list. */
class RecommendSportListHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    RecommendSportListHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String inner = JsonUtils.getField(response, "data");
        // The array sits directly under "data", with no nested key; RecommendSportListType keeps
        // the element type for Gson so that each entry becomes a RecommendSport.
        List<RecommendSport> data = new GsonFactory().createGson().fromJson(inner, new RecommendSportListType(this).getType());
        presenter.requester.logVerbose(key, data);
    }
}
