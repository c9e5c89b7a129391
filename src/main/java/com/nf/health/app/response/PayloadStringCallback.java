/*
 * Forwards the "data" field of a successful response to the requester as an unparsed string under
 * the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class PayloadStringCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    PayloadStringCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        this.healthApi.requester.logVerbose(this.requestKey, JsonUtils.getString(res, "data"));
    }
}
