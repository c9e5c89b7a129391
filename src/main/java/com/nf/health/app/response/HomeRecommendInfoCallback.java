/*
 * Handles a successful API response: JsonUtils.getField extracts the "data" field, a Gson built
 * for this call parses it into a HomeRecommendInfo, and the request tag and the resulting object
 * are handed to dispatcher.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.models.HomeRecommendInfo;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.util.JsonUtils;

class HomeRecommendInfoCallback implements ApiClient.ResponseCallback {

    final HealthApi dispatcher;
    private final String requestTag;

    HomeRecommendInfoCallback(HealthApi dispatcher, String requestTag) {
        this.dispatcher = dispatcher;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String response) {
        String data = JsonUtils.getField(response, "data");
        HomeRecommendInfo entity = new GsonFactory().createGson().fromJson(data, HomeRecommendInfo.class);

        dispatcher.requester.logVerbose(requestTag, entity);
    }

}
