/*
 * Parses the data node of a successful response into one DataDetailExtra and forwards it with the
 * request tag. Unlike some sibling callbacks, it logs nothing.
 */
package com.nf.health.app.response;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.DataDetailExtra;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class DataDetailExtraCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    DataDetailExtraCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
//解析data节点
       String jsonData=JsonUtils.getString(jsonResponse, "data") ;
//        解析对象
        Gson gson=new GsonFactory().createGson() ;
   // If the data lookup yields null, Gson also returns null, and that null is what gets forwarded
   // to the requester.
   DataDetailExtra dataDetailExtra=gson.fromJson(jsonData,DataDetailExtra.class) ;
//返回
        provider.requester.logVerbose(requestTag, dataDetailExtra);
    }
}
