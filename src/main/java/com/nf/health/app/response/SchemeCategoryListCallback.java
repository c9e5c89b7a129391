/*
 * Reads the caterogy field inside the data node and binds that array into a List of
 * SchemeCaterogy, using SchemeCategoryTypeToken. The list is forwarded with the request tag to
 * provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.SchemeCaterogy;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class SchemeCategoryListCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    SchemeCategoryListCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
     }

    @Override
    public void onSuccess(String jsonResponse) {
//解析data节点
      String jsonData=  JsonUtils.getString(jsonResponse, "data") ;
//       解析caterogy字段
      String jsonList=  JsonUtils.getString(jsonData,"caterogy") ;
//        解析对象节点
        Gson gson=new GsonFactory().createGson() ;
        // The token keeps the element type so Gson can build SchemeCaterogy objects instead of
        // maps.
        Type type=new SchemeCategoryTypeToken(this).getType();
      List<SchemeCaterogy> schemeCaterogyList= gson.fromJson(jsonList,type) ;
//    返回
        provider.requester.logVerbose(requestTag, schemeCaterogyList);

    }
}
