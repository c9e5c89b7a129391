/*
 * Handles a successful API response: the "data" field is extracted with JsonUtils.getField and
 * parsed by a newly built Gson into one RegimenContentExtra object. That object and the request
 * tag are passed to dispatcher.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.models.RegimenContentExtra;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.util.JsonUtils;

class RegimenContentExtraCallback2 implements ApiClient.ResponseCallback {

    final HealthApi dispatcher;
    private final String requestTag;

    RegimenContentExtraCallback2(HealthApi dispatcher, String requestTag) {
        this.dispatcher = dispatcher;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String response) {
        response = JsonUtils.getField(response, "data");
        RegimenContentExtra data = new GsonFactory().createGson().fromJson(response, RegimenContentExtra.class);

        dispatcher.requester.logVerbose(requestTag, data);
    }

}
