/*
 * Parses the data node of a successful response into one AdviceBanner and passes it with the
 * request tag to provider.requester.logVerbose. The raw body is logged first under its own tag.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.AdviceBanner;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class AdviceBannerCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    AdviceBannerCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        Log.i("AdviceBanner",jsonResponse);
//        解析data节点
        String jsonData= JsonUtils.getString(jsonResponse, "data");
//        解析对象节点
        Gson gson=new GsonFactory().createGson() ;
        // Gson returns null when its input string is null, so if no data text is found the
        // receiver is handed null rather than an AdviceBanner.
        AdviceBanner adviceBanner=gson.fromJson(jsonData,AdviceBanner.class) ;
//        返回
        provider.requester.logVerbose(requestTag, adviceBanner);
    }
}
