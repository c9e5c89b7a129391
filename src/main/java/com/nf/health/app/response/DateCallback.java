/*
 * Handles a successful API response: JsonUtils.getField takes the "data" field out of the JSON
 * text, a newly built Gson parses it into a DateVo, and the request tag and that object go to
 * dispatcher.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.models.DateVo;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.util.JsonUtils;

class DateCallback implements ApiClient.ResponseCallback {

    final HealthApi dispatcher;
    private final String requestTag;

    DateCallback(HealthApi dispatcher, String requestTag) {
        this.dispatcher = dispatcher;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String response) {
        String data = JsonUtils.getField(response, "data");
        DateVo entity = new GsonFactory().createGson().fromJson(data, DateVo.class);

        dispatcher.requester.logVerbose(requestTag, entity);
    }

}
