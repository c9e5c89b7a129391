/*
 * Parses the response's "data" field with a GsonFactory-built Gson into one OrderLogin object and
 * passes it to the requester with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.OrderLogin;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class OrderLoginCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    OrderLoginCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, new GsonFactory().createGson()
                .fromJson(JsonUtils.getString(res, "data"), OrderLogin.class));
    }
}
