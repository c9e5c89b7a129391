/*
 * Handles a successful API response whose "data" field holds a JSON array. The field is taken out
 * with JsonUtils.getField and parsed by a new Gson into a List of DetectionProject, with
 * DetectionProjectListToken supplying the element type. The tag and the list then go to
 * dispatcher.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.models.DetectionProject;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

class DetectionProjectListCallback implements ApiClient.ResponseCallback {

    final HealthApi dispatcher;
    private final String requestTag;

    DetectionProjectListCallback(HealthApi dispatcher, String requestTag) {
        this.dispatcher = dispatcher;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String response) {
        response = JsonUtils.getField(response, "data");
        List<DetectionProject> data = new GsonFactory().createGson().fromJson(response, new DetectionProjectListToken(this).getType());

        dispatcher.requester.logVerbose(requestTag, data);
    }

}
