/*
 * Reads the data node of a successful response as a JSON array and binds it into a List of
 * RemindCentre, using RemindCentreTypeToken for the element type. The list is forwarded with the
 * request tag to provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.RemindCentre;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class RemindCentreListCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    RemindCentreListCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
//解析data 节点
      String jsonData=  JsonUtils.getString(jsonResponse, "data") ;
//        解析集合
        Gson gson=new GsonFactory().createGson() ;
        // The token carries List<RemindCentre> into Gson, which would otherwise build generic maps
        // for the elements.
        Type type=new RemindCentreTypeToken(this).getType();
        List<RemindCentre> remindCentreList=gson.fromJson(jsonData,type) ;
//        返回
        provider.requester.logVerbose(requestTag, remindCentreList);

    }
}
