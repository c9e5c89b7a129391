/*
 * Reads the list field inside the data node of a successful response and binds that array into a
 * List of RecommendList, with RecommendListTypeToken giving the element type. The list is then
 * forwarded with the request tag.
 */
package com.nf.health.app.response;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.RecommendList;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class RecommendListCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    RecommendListCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
        //解析data节点
        String jsonData= JsonUtils.getString(jsonResponse, "data") ;
//        解析list节点
       String jsonList= JsonUtils.getString(jsonData,"list") ;
//        解析对象结点
        Gson gson=new GsonFactory().createGson() ;
        // Without the token's captured generic type, Gson would fill the list with maps rather
        // than RecommendList objects.
        Type type=new RecommendListTypeToken(this).getType();
       List<RecommendList> recommendLists=gson.fromJson(jsonList,type) ;
//     返回
        provider.requester.logVerbose(requestTag, recommendLists);
    }
}
