/*
 * Converts the data array of a successful response into a List of DataBanner and forwards the list
 * with the request tag. DataBannerTypeToken supplies the full element type to Gson.
 */
package com.nf.health.app.response;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.DataBanner;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class DataBannerListCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    DataBannerListCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
//解析data节点
       String jsonData=  JsonUtils.getString(jsonResponse, "data") ;
//        解析集合
        Gson gson=new GsonFactory().createGson() ;
        // getType reads the token's generic superclass, so each array element is built as a
        // DataBanner instead of a generic map.
        Type type=new DataBannerTypeToken(this).getType();

       List<DataBanner> dataBanner=gson.fromJson(jsonData,type) ;
//       返回
        provider.requester.logVerbose(requestTag, dataBanner);
    }
}
