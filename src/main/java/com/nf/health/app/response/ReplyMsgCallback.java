/*
 * Extracts the top-level msg string from a successful response and forwards it with the request
 * tag. The data node and any other fields are ignored.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class ReplyMsgCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    ReplyMsgCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
//解析msg节点
     String msg=   JsonUtils.getString(jsonResponse,"msg") ;
//      返回
        provider.requester.logVerbose(requestTag, msg);
    }
}
