/*
 * Reads the top-level msg field of a successful response and forwards that string with the request
 * tag. The rest of the body, including data, is ignored.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class ErrorMsgCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    ErrorMsgCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
    }

    @Override
    public void onSuccess(String jsonResponse) {
//        解析 MSG 节点
      String msg=  JsonUtils.getString(jsonResponse,"msg") ;
//        返回
        provider.requester.logVerbose(requestTag, msg);
    }
}
