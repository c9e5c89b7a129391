/*
 * Reads three levels into the response, data.data.question, parses that array into
 * EvaluationQuestion objects and passes the list to the requester with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class EvaluationQuestionListCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    EvaluationQuestionListCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        // Lookups run innermost first: "data" of the response, then its "data", then "question";
        // {"data":{"data":{"question":[...]}}} yields [...].
        String payload = JsonUtils.getString(
                JsonUtils.getString(
                        JsonUtils.getString(res, "data"),
                        "data"),
                "question");
        Type listType = new EvaluationQuestionListType(this).getType();
        this.healthApi.requester.logVerbose(this.requestKey,
                (List) new GsonFactory().createGson().fromJson(payload, listType));
    }
}
