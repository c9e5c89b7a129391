/*
 * Turns a successful response into a list of MyDoctor objects taken from two levels down and
 * passes it, with the handler's key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.MyDoctor;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

/** Parses "data"."list" into a MyDoctor list. */
class MyDoctorListHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    MyDoctorListHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String dataNode = JsonUtils.getField(response, "data");
        String innerList = JsonUtils.getField(dataNode, "list");
        // The array is under "list" inside "data"; MyDoctorListType gives Gson the element type,
        // so the elements are built as MyDoctor objects rather than generic maps.
        List<MyDoctor> data = new GsonFactory().createGson().fromJson(innerList, new MyDoctorListType(this).getType());
        presenter.requester.logVerbose(key, data);
    }
}
