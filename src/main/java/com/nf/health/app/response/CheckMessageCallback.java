/*
 * Parses the response's "data" field with Gson into a CheckMessage and passes it with the request
 * key to the requester in a single expression. A new Gson is built from GsonFactory on each call.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.CheckMessage;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class CheckMessageCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    CheckMessageCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, new GsonFactory().createGson().fromJson(JsonUtils.getString(res, "data"), CheckMessage.class));
    }

}
