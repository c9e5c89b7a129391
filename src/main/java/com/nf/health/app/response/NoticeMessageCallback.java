/*
 * Extracts the "msg" field of a successful response with JsonUtils.getString and passes that
 * string with the request key to the requester.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class NoticeMessageCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    NoticeMessageCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, JsonUtils.getString(res, "msg"));
    }

}
