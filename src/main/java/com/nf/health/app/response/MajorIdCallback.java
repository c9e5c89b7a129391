/*
 * Reads the integer "major_id" from the response's "data" object and passes it with the request
 * tag to dispatcher.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MajorIdCallback implements ApiClient.ResponseCallback {

    final HealthApi dispatcher;
    private final String requestTag;

    MajorIdCallback(HealthApi dispatcher, String requestTag) {
        this.dispatcher = dispatcher;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String response) {
        response = JsonUtils.getField(response, "data");
        try {
            JSONObject json = new JSONObject(response);
            int entity = json.getInt("major_id");

            dispatcher.requester.logVerbose(requestTag, entity);
        } catch (JSONException e) {
            // Reached when "data" is not a JSON object or "major_id" is missing or not numeric; a
            // numeric string such as "12" still parses as 12.
            dispatcher.requester.logDebug(requestTag, "数据错误");
        }
    }

}
