/*
 * Logs the raw response under SAVEBINDBOXDEVICE, reads its "data" field and builds a Gson
 * instance, then passes null with the request key to the requester, so no parsed data from the
 * response reaches it.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class SaveBindBoxDeviceCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    SaveBindBoxDeviceCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        Log.i("SAVEBINDBOXDEVICE", res);
        String payload = JsonUtils.getString(res, "data");
        new GsonFactory().createGson();
        this.healthApi.requester.logVerbose(this.requestKey, null);
    }
}
