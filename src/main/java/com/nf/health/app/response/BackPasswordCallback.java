/*
 * Logs the raw body and forwards the top-level code field, not msg, as the result string for the
 * request tag.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

/**
 * Holds the owning HealthApi and the tag that tells the requester which request this result
 * answers.
 */
class BackPasswordCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    BackPasswordCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
    }


    @Override
    public void onSuccess(String jsonResponse) {
        Log.i("backPassword", jsonResponse);
//        解析code节点
      String msg=  JsonUtils.getString(jsonResponse,"code") ;
//        返回
        provider.requester.logVerbose(requestTag, msg);
    }
}
