/*
 * Turns a successful response into one MyDoctorMeassageDetails object. It logs the raw body, takes
 * the text of the top-level data node and binds it with a Gson built by GsonFactory. It then hands
 * the object, keyed by the request tag, to provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.MyDoctorMeassageDetails;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class AddMyDoctorMessageCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    AddMyDoctorMessageCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
        Log.i("ADDMYDOCTORMESSAGE",jsonResponse);
//        解析data节点
        String jsonData=JsonUtils.getString(jsonResponse, "data");
//        解析对象
        Gson gson=new GsonFactory().createGson() ;
     // The data text is bound as a single object rather than a list, so the node must hold a JSON
     // object for this to succeed.
     MyDoctorMeassageDetails details=   gson.fromJson(jsonData,MyDoctorMeassageDetails.class) ;
//        返回
        provider.requester.logVerbose(requestTag, details);
    }
}
