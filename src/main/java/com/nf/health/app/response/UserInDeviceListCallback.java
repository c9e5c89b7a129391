/*
 * Parses the response's "data" field directly as a JSON array of UserInDevice, with no nested
 * "list" step, and passes the list to the requester with the request key.
 */
package com.nf.health.app.response;

import com.nf.health.app.callback.GsonFactory;
import com.nf.health.app.models.UserInDevice;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.JsonUtils;

import java.util.List;

class UserInDeviceListCallback implements ApiClient.ResponseCallback {
    private final String requestKey;
    final HealthApi healthApi;

    UserInDeviceListCallback(HealthApi healthApi, String requestKey) {
        this.healthApi = healthApi;
        this.requestKey = requestKey;
    }

    @Override
    public void onSuccess(String res) {
        String dataString = JsonUtils.getString(res, "data");
        // No cast is needed here: Gson's fromJson(String, Type) is generic in its return type, so
        // the assignment infers List<UserInDevice>.
        List<UserInDevice> dataList = new GsonFactory().createGson()
                .fromJson(dataString, new UserInDeviceListType(this).getType());
        this.healthApi.requester.logVerbose(this.requestKey, dataList);
    }
}
