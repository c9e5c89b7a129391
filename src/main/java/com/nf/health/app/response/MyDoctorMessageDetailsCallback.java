/*
 * Logs the raw body, binds the data node into one MyDoctorMeassageDetails object with a Gson from
 * GsonFactory, and forwards it with the request tag. It uses the same model type as
 * AddMyDoctorMessageCallback.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.MyDoctorMeassageDetails;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

class MyDoctorMessageDetailsCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    MyDoctorMessageDetailsCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
    }
    @Override
    public void onSuccess(String jsonResponse) {
        Log.i("MYDOCTORMESSAGE",jsonResponse);
//        解析data节点
        String jsonData=JsonUtils.getString(jsonResponse, "data");
//解析对象
        Gson gson=new GsonFactory().createGson() ;
      // The data node is bound as a single object, so a JSON array there would not bind to this
      // type.
      MyDoctorMeassageDetails detailsMessage=  gson.fromJson(jsonData,MyDoctorMeassageDetails.class) ;

//        返回
        provider.requester.logVerbose(requestTag, detailsMessage);
    }
}
