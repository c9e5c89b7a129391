/*
 * Builds a list of DetectionHistory from a response whose records sit two levels down, under
 * data.data, and passes the list to the requester with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.DetectionHistory;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

class DetectionHistoryListCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    DetectionHistoryListCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        // Reads "data" twice, innermost first: for {"data":{"data":[...]}} the result is the inner
        // array text [...], which Gson then parses.
        String json = JsonUtils.getString(JsonUtils.getString(res, "data"),"data");
        List<DetectionHistory> list = (List) new GsonFactory().createGson().fromJson(json, new DetectionHistoryListType(this).getType());
        this.healthApi.requester.logVerbose(this.requestKey, list);
    }
}
