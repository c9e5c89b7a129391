/*
 * Logs the raw response under CHANGEPASSWORD, reads its "data" field and builds a Gson instance.
 * It then passes null with the request key to the requester, so no parsed data from the response
 * reaches it.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class ChangePasswordCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    ChangePasswordCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        Log.i("CHANGEPASSWORD", res);
        String json = JsonUtils.getString(res, "data");
        new GsonFactory().createGson();
        this.healthApi.requester.logVerbose(this.requestKey, null);
    }
}
