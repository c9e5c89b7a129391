/*
 * Handles a successful API response: the "data" field is extracted with JsonUtils.getField and
 * parsed by a freshly created Gson into a HealthyIndext. The request tag and that object are
 * passed on to dispatcher.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.models.HealthyIndext;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.util.JsonUtils;

class HealthyIndextCallback2 implements ApiClient.ResponseCallback {

    final HealthApi dispatcher;
    private final String requestTag;

    HealthyIndextCallback2(HealthApi dispatcher, String requestTag) {
        this.dispatcher = dispatcher;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String response) {
        String data = JsonUtils.getField(response, "data");
        HealthyIndext entity = new GsonFactory().createGson().fromJson(data, HealthyIndext.class);

        dispatcher.requester.logVerbose(requestTag, entity);
    }

}
