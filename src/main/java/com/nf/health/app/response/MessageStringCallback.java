/*
 * Reads only the "msg" field of the response and forwards that string, unparsed, to the requester
 * together with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class MessageStringCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    MessageStringCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, JsonUtils.getString(res, "msg"));
    }
}
