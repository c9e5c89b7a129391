/*
 * Reads the "data" field of a successful response and parses it by class into one ConsulReplyList
 * object, not a java List, so no TypeToken is needed. The result goes to the requester with the
 * request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.ConsulReplyList;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class ConsulReplyListCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    ConsulReplyListCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        String json = JsonUtils.getString(res, "data");
        this.healthApi.requester.logVerbose(this.requestKey,
                new GsonFactory().createGson().fromJson(json, ConsulReplyList.class));
    }
}
