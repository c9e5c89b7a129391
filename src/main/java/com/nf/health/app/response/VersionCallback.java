/*
 * Parses the data node of a successful response into one Version object using a Gson from
 * GsonFactory, and forwards it with the request tag to provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.Version;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class VersionCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    VersionCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
    }

    @Override
    public void onSuccess(String jsonResponse) {
//解析data节点
     String jsonData= JsonUtils.getString(jsonResponse, "data");
//        解析对象节点
        Gson gson=  new GsonFactory().createGson() ;

        // If the data lookup returns null, Gson returns null, so the receiver must allow for a
        // missing Version.
        Version version=gson.fromJson(jsonData,Version.class) ;
//        返回
        provider.requester.logVerbose(requestTag, version);

    }
}
