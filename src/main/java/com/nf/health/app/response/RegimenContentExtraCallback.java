/*
 * Parses the data node of a successful response into one RegimenContentExtra object using a Gson
 * from GsonFactory, then forwards it with the request tag to provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.RegimenContentExtra;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class RegimenContentExtraCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    RegimenContentExtraCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
//解析data节点
      String jsonData=  JsonUtils.getString(jsonResponse,"data") ;
//        解析对象节点
        Gson gson=new GsonFactory().createGson() ;
     // The data node must hold a JSON object, because binding targets a single
     // RegimenContentExtra, not a list.
     RegimenContentExtra regimenContentExtra=   gson.fromJson(jsonData,RegimenContentExtra.class) ;
//       返回
        provider.requester.logVerbose(requestTag, regimenContentExtra);
    }
}
