/*
 * Reads the data node of a successful response as a JSON array and binds it into a List of
 * DeviceData. DeviceDataTypeToken describes the element type. The result is forwarded with the
 * request tag to provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.DeviceData;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class DeviceDataListCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    DeviceDataListCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
//解析data节点
       String jsonData= JsonUtils.getString(jsonResponse, "data") ;
//        解析list集合
        Gson gson=new GsonFactory().createGson() ;
     // A type token is needed because List.class alone loses the element type, and Gson would then
     // produce maps instead of DeviceData objects.
     Type type=new DeviceDataTypeToken(this).getType();
       List<DeviceData> deviceData=gson.fromJson(jsonData,type) ;
//       返回
        provider.requester.logVerbose(requestTag, deviceData);
    }
}
