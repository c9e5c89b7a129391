/*
 * Parses a praise list nested under two "data" keys, as in {"data":{"data":[...]}}. After both
 * extractions the bare array is read by a new Gson as List<Praise> through PraiseListToken and
 * passed with the tag to dispatcher.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.models.Praise;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

class PraiseNestedListCallback implements ApiClient.ResponseCallback {

    final HealthApi dispatcher;
    private final String requestTag;

    PraiseNestedListCallback(HealthApi dispatcher, String requestTag) {
        this.dispatcher = dispatcher;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String response) {
        response = JsonUtils.getField(response, "data");
        // The same key is read twice on purpose: the first call leaves the inner object, this one
        // leaves its array.
        response = JsonUtils.getField(response, "data");
        List<Praise> data = new GsonFactory().createGson().fromJson(response, new PraiseListToken(this).getType());

        dispatcher.requester.logVerbose(requestTag, data);
    }

}
