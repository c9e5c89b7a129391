/*
 * Writes the ServerUrls.mbankUrl result for the addDeviceUrine path to the Android info log, then
 * passes null under its key to presenter.requester.logVerbose.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.nf.health.app.api.ServerUrls;
import com.nf.health.app.net.ApiClient;

/** Urine test upload response (addDeviceUrine); logs the endpoint URL. */
class UrineDeviceHandler implements ApiClient.ResponseCallback {
    final HealthApi presenter;
    private final String key;
    UrineDeviceHandler(HealthApi presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
    @Override public void onSuccess(String response) {
        // The appended empty string turns the returned URL into a String for Log.i; the response
        // body is not logged.
        Log.i("--------尿检接口--------------", ServerUrls.mbankUrl("/m/data/addDeviceUrine.action")+"");
        presenter.requester.logVerbose(key, null);
    }
}
