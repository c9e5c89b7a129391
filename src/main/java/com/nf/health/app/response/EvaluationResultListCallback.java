/*
 * Parses the array found at data.list of a successful response into EvaluationResult objects and
 * passes the list, keyed by the request key, to the requester.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class EvaluationResultListCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    EvaluationResultListCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        // For {"data":{"list":[...]}} the nested calls return the text [...] that Gson parses
        // next.
        String payload = JsonUtils.getString(JsonUtils.getString(res, "data"), "list");
        Type listType = new EvaluationResultListType(this).getType();
        this.healthApi.requester.logVerbose(this.requestKey,
                (List) new GsonFactory().createGson().fromJson(payload, listType));
    }
}
