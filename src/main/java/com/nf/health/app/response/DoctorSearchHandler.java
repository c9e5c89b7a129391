/*
 * Reads the "data" node as a JSON array of DoctorSerach objects and passes the resulting list,
 * with the handler's key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.DoctorSerach;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

/** Parses the "data" node into a DoctorSerach list. */
class DoctorSearchHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    DoctorSearchHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String inner = JsonUtils.getField(response, "data");
        // The array sits directly under "data"; DoctorSearchListType gives Gson the element type,
        // so the elements come back as DoctorSerach instances rather than maps.
        List<DoctorSerach> data = new GsonFactory().createGson().fromJson(inner, new DoctorSearchListType(this).getType());
        presenter.requester.logVerbose(key, data);
    }
}
