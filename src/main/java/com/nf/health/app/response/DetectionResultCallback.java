/*
 * Deserialises the response's "data" field into a single DetectionResultExtra, using a Gson built
 * by GsonFactory, and passes that whole object to the requester with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.DetectionResultExtra;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class DetectionResultCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    DetectionResultCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        String json = JsonUtils.getString(res, "data");
        this.healthApi.requester.logVerbose(this.requestKey, new GsonFactory().createGson().fromJson(json, DetectionResultExtra.class));
    }

}
