/*
 * Handles a successful response by taking its "data" field, logging the whole raw response under
 * the tag requestAJAX, and handing the data, parsed by Gson into an AJAXLogin, to the requester
 * together with the request key.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.AJAXLogin;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class AjaxLoginCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    AjaxLoginCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        String json = JsonUtils.getString(res, "data");
        Log.i("requestAJAX", res);
        this.healthApi.requester.logVerbose(this.requestKey,
                new GsonFactory().createGson().fromJson(json, AJAXLogin.class));
    }

}
