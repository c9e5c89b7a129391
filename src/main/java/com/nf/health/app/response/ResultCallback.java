/*
 * Parses the response's "data" field into a Result object with a newly built Gson and passes it
 * with the request key to the requester.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.Result;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class ResultCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    ResultCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, new GsonFactory().createGson()
                .fromJson(JsonUtils.getString(res, "data"), Result.class));
    }
}
