/*
 * Reads the response's "data" field as text and hands it to the requester with the request key; no
 * model class is built from it.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class RawPayloadCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    RawPayloadCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, JsonUtils.getString(res, "data"));
    }

}
