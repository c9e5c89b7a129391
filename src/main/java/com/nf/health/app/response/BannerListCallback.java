/*
 * Reads the data node of a successful response as a JSON array and binds it into a List of
 * BannerList. BannerListTypeToken carries the element type so Gson can do this. The list then
 * goes, with the request tag, to provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.BannerList;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class BannerListCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    BannerListCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        Log.i("GETDATABANNERLIST",jsonResponse);
//解析data节点
        String jsonData= JsonUtils.getString(jsonResponse, "data") ;
//        解析集合
        Gson gson=new GsonFactory().createGson() ;
        // The token subclass keeps List<BannerList> available at runtime. With a plain List.class,
        // Gson would fill the list with generic maps instead of BannerList elements.
        Type type=new BannerListTypeToken(this).getType();
       List<BannerList> bannerListList=gson.fromJson(jsonData,type) ;
//         返回
        provider.requester.logVerbose(requestTag, bannerListList);
    }
}
