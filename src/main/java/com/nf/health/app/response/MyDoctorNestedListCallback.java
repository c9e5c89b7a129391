/*
 * Parses a doctor list one level deeper than the direct variant, under "data" then "list", into
 * List<MyDoctor> via MyDoctorNestedListToken, then passes it with the tag to
 * dispatcher.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.models.MyDoctor;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

class MyDoctorNestedListCallback implements ApiClient.ResponseCallback {

    final HealthApi dispatcher;
    private final String requestTag;

    MyDoctorNestedListCallback(HealthApi dispatcher, String requestTag) {
        this.dispatcher = dispatcher;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String response) {
        response = JsonUtils.getField(response, "data");
        // For {"data":{"list":[...]}} the first extraction leaves {"list":[...]}; this second one
        // leaves the bare array for Gson.
        response = JsonUtils.getField(response, "list");
        List<MyDoctor> data = new GsonFactory().createGson().fromJson(response, new MyDoctorNestedListToken(this).getType());

        dispatcher.requester.logVerbose(requestTag, data);
    }

}
