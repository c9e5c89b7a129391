package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class HospitalIdCallback implements ApiClient.ResponseCallback {

    final HealthApi dispatcher;
    private final String requestTag;

    HospitalIdCallback(HealthApi dispatcher, String requestTag) {
        this.dispatcher = dispatcher;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String response) {
        response = JsonUtils.getField(response, "data");
        // On a JSONException only the stack trace is printed. Neither logVerbose nor logDebug is called
        // for this tag.
        try {
            JSONObject json = new JSONObject(response);
            String entity = json.getString("hospitalid");

            dispatcher.requester.logVerbose(requestTag, entity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
