/*
 * Turns a successful response into a list of AppraisalQuestion objects by reading its "data" field
 * as JSON text, then passes the list with the request key to the requester.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.AppraisalQuestion;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

class AppraisalQuestionListCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    AppraisalQuestionListCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        String json = JsonUtils.getString(res, "data");
        // AppraisalQuestionListType carries the full generic type, so Gson builds
        // AppraisalQuestion elements that a plain List.class could not describe.
        List<AppraisalQuestion> list = (List) new GsonFactory().createGson().fromJson(json, new AppraisalQuestionListType(this).getType());
        this.healthApi.requester.logVerbose(this.requestKey, list);
    }
}
