/*
 * Logs the raw body, binds the data node into one PersonalInfor object with a Gson from
 * GsonFactory, and forwards it with the request tag to provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.PersonalInfor;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class PersonalInfoCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag;

    PersonalInfoCallback(HealthApi provider, String requestTag) {
        this.provider = provider;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        Log.i("个人信息", jsonResponse);
        //解析data节点jsonData
        String jsonData = JsonUtils.getString(jsonResponse, "data");
//        解析对象节点

        Gson gson = new GsonFactory().createGson();
        // The target is a single object, so data must be a JSON object. If the data lookup gives
        // null, Gson returns null and null is forwarded.
        PersonalInfor personalInfor = gson.fromJson(jsonData, PersonalInfor.class);
//      返回

        provider.requester.logVerbose(requestTag, personalInfor);
    }
}
