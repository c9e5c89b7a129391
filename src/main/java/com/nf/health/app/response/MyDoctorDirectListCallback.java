/*
 * Parses a doctor list that sits directly under "data", as in {"data":[...]}. JsonUtils.getField
 * extracts the array, a new Gson reads it as List<MyDoctor> through MyDoctorDirectListToken, and
 * the tag and list go to dispatcher.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.models.MyDoctor;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

class MyDoctorDirectListCallback implements ApiClient.ResponseCallback {

    final HealthApi dispatcher;
    private final String requestTag;

    MyDoctorDirectListCallback(HealthApi dispatcher, String requestTag) {
        this.dispatcher = dispatcher;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String response) {
        response = JsonUtils.getField(response, "data");
        List<MyDoctor> data = new GsonFactory().createGson().fromJson(response, new MyDoctorDirectListToken(this).getType());

        dispatcher.requester.logVerbose(requestTag, data);
    }

}
