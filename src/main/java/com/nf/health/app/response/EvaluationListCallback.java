/*
 * Parses the array at data.list of a successful response into Evaluation objects and passes the
 * resulting list to the requester with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class EvaluationListCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    EvaluationListCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        // The inner getString takes the data object and the outer one its "list" member, e.g.
        // {"data":{"list":[...]}} gives [...].
        String payload = JsonUtils.getString(JsonUtils.getString(res, "data"), "list");
        Type listType = new EvaluationListType(this).getType();
        this.healthApi.requester.logVerbose(this.requestKey,
                (List) new GsonFactory().createGson().fromJson(payload, listType));
    }
}
