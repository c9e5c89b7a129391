/*
 * Hands the requester the response's "msg" field as plain text, keyed by this callback's request
 * key, without any Gson parsing.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class MessageTextCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    MessageTextCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, JsonUtils.getString(res, "msg"));
    }

}
