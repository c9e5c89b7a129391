/*
 * Reads the top-level code field of a successful response, logs it along with a server URL built
 * by ServerUrls.mbankUrl, and forwards the code string with the request tag.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.nf.health.app.api.ServerUrls;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class RegisterCodeCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    RegisterCodeCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
      String code=    JsonUtils.getString(jsonResponse, "code");
        // This line only writes a log entry and has no effect on the value that is forwarded.
        Log.i("Act.REGISTERINFOR", ServerUrls.mbankUrl("/m/phoneRegister.action"));
        Log.i("--------", code) ;
//返回
        provider.requester.logVerbose(requestTag, code);

    }
}
