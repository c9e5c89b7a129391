/*
 * Unwraps a doubly nested data node and binds the inner array into a List of Person, using
 * PersonTypeToken for the element type. The list is then forwarded with the request tag to
 * provider.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.google.gson.Gson;
import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.Person;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class PersonListCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    PersonListCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
    }

    @Override
    public void onSuccess(String jsonResponse) {
//解析data节点
        String jsonData= JsonUtils.getString(jsonResponse, "data") ;
//        解析data节点
       String dataJson=JsonUtils.getString(jsonData,"data") ;
        // For example, given {"data":{"data":[...]}}, the first lookup yields the outer object's
        // text, the second yields the array, and only that array is parsed.
        Gson gson=new GsonFactory().createGson() ;
        // The token keeps the element type Person at runtime, so each array entry becomes a Person
        // instead of a map.
        Type type=new PersonTypeToken(this).getType();

      List<Person>  dataList=gson.fromJson(dataJson,type) ;
//        返回
        provider.requester.logVerbose(requestTag, dataList);
    }
}
