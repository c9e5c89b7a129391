/*
 * Binds the data node of a successful response into one HealthyInfo object using a Gson from
 * GsonFactory. It then forwards the object with the request tag to provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.HealthyInfo;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class HealthyInfoCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    HealthyInfoCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
//解析data节点
     String jsonData= JsonUtils.getString(jsonResponse, "data") ;
//        解析对象
        Gson gson=new GsonFactory().createGson() ;
     // When no data text is found, Gson receives null and returns null, which is then forwarded
     // unchanged.
     HealthyInfo healthyInfo= gson.fromJson(jsonData,HealthyInfo.class) ;
//       返回
        provider.requester.logVerbose(requestTag, healthyInfo);
    }
}
