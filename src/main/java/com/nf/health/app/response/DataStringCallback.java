/*
 * Hands the requester the "data" field of a successful response as plain text, keyed by the
 * request key; no Gson parsing or model class is involved.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class DataStringCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    DataStringCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, JsonUtils.getString(res, "data"));
    }

}
