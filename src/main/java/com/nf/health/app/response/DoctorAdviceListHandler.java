/*
 * Parses the response's "data" node as one DoctorAdviceList object and passes it, with the
 * handler's key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.DoctorAdviceList;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

/** Parses the "data" node into a DoctorAdviceList. */
class DoctorAdviceListHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    DoctorAdviceListHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String inner = JsonUtils.getField(response, "data");
        // The whole "data" node maps onto a single object, not a JSON array; null extracted text
        // makes Gson return null, which is delivered.
        DoctorAdviceList data = new GsonFactory().createGson().fromJson(inner, DoctorAdviceList.class);
        presenter.requester.logVerbose(key, data);
    }
}
