/*
 * Parses the array at data.list into TopicItem objects but hands only its first element to the
 * requester, with the request key; any later elements are dropped.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.TopicItem;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

class TopicItemCallback implements ApiClient.ResponseCallback {

    private final String requestKey;
    final HealthApi healthApi;

    TopicItemCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        String dataString = JsonUtils.getString(res, "data");
        String listString = JsonUtils.getString(dataString, "list");
        Type listType = new TopicItemListType(this).getType();
        List<TopicItem> list = (List) new GsonFactory().createGson().fromJson(listString, listType);
        TopicItem item;
        // A null or empty parse result yields null instead of letting get(0) throw; e.g. a list
        // text of [] gives size 0, so item is null.
        if (list == null || list.size() <= 0) {
            item = null;
        } else {
            item = list.get(0);
        }
        this.healthApi.requester.logVerbose(this.requestKey, item);
    }

}
