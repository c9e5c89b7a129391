/*
 * Handles a successful response by logging the raw body, reading the top-level msg field as a
 * string, and passing that string with the request tag to provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;
import com.nf.health.app.util.Logger;

class AddDeviceGlucoseCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    AddDeviceGlucoseCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag;
     }

    @Override
    public void onSuccess(String jsonResponse) {
        // The full body is logged first, but only the msg text is passed on to the requester.
        Logger.logInfo("ADDDEVICEGLUCOSE",jsonResponse);
//解析msg
       String msg= JsonUtils.getString(jsonResponse, "msg") ;
//返回
        provider.requester.logVerbose(requestTag, msg);
    }
}
