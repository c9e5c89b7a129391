/*
 * Reads the response's "data" node as a JSON array of SportInfo objects and passes the list, with
 * the handler's key, to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.SportInfo;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

/** Parses the "data" node into a SportInfo list. */
class SportInfoListHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    SportInfoListHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override
    public void onSuccess(String response) {
        String inner = JsonUtils.getField(response, "data");
        // The array is directly under "data"; SportInfoListType keeps the element type so Gson
        // builds SportInfo objects rather than generic maps.
        List<SportInfo> data = new GsonFactory().createGson().fromJson(inner, new SportInfoListType(this).getType());
        presenter.requester.logVerbose(key, data);
    }
}
