package com.nf.health.app.response;

import android.util.Log;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.SchemeCaterogyList;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Logs the raw body, then reads the list field inside the data node and binds that array into a
 * List of SchemeCaterogyList with SchemeListTypeToken. The list is forwarded, keyed by the request
 * tag, to provider.requester.logVerbose.
 */
class SchemeListCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    SchemeListCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        Log.i("---SCHEMELIST-----",jsonResponse);
//解析data节点
        String jsonData= JsonUtils.getString(jsonResponse, "data") ;
//        解析list节点
       String jsonList= JsonUtils.getString(jsonData,"list") ;
//        解析节点对象
        Gson gson=new GsonFactory().createGson() ;
        // The captured generic type makes each array element a SchemeCaterogyList rather than a
        // generic map.
        Type type=new SchemeListTypeToken(this).getType();
     List<SchemeCaterogyList> schemeCaterogyLists= gson.fromJson(jsonList,type);
//        返回
        provider.requester.logVerbose(requestTag, schemeCaterogyLists);
    }
}
