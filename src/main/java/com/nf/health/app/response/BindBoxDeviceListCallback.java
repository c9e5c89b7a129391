/*
 * Logs the raw response under the tag GETBINDBOXDEVICE, then reads its "data" field, parses it
 * with Gson into a MyDeviceList and passes that to the requester with the request key. The log
 * call runs first, so the raw text is recorded even if parsing then throws.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.MyDeviceList;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class BindBoxDeviceListCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    BindBoxDeviceListCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        Log.i("GETBINDBOXDEVICE", res);
        String json = JsonUtils.getString(res, "data");
        this.healthApi.requester.logVerbose(this.requestKey,
                new GsonFactory().createGson().fromJson(json, MyDeviceList.class));
    }
}
