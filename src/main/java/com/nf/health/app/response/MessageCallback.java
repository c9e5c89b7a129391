/*
 * Passes the response's "msg" field as a string to the requester under the request key; the "data"
 * field is not read.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class MessageCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    MessageCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, JsonUtils.getString(res, "msg"));
    }

}
