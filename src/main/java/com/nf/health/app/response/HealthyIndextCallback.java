/*
 * Parses the data node of a successful response into one HealthyIndext and forwards it with the
 * request tag. The whole body is first written out through Logger.logInfo.
 */
package com.nf.health.app.response;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.HealthyIndext;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;
import com.nf.health.app.util.Logger;

class HealthyIndextCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    HealthyIndextCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        // Logging happens before parsing, so the body is already recorded even if the later Gson
        // binding throws.
        Logger.logInfo("INDEXT",jsonResponse);
//        解析data节点
        String jsonData= JsonUtils.getString(jsonResponse,"data") ;
//        解析对象节点
        Gson gson=new GsonFactory().createGson() ;
    // The data text is bound as a single object, so the node must hold a JSON object, not an
    // array.
    HealthyIndext meassageStatus=    gson.fromJson(jsonData,HealthyIndext.class) ;
//        返回
        provider.requester.logVerbose(requestTag, meassageStatus);
     }
}
