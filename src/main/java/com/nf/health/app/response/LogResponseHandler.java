/*
 * Writes the raw response text to the Android info log under the tag "dbg", after a "==>" prefix,
 * and delivers nothing to the presenter.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.nf.health.app.net.ApiClient;

/** Only logs the raw response text. */
class LogResponseHandler implements ApiClient.ResponseCallback {
    /**
     * The presenter is stored but not read by onSuccess.
     */
    final HealthApi presenter;
    LogResponseHandler(HealthApi presenter) {
        this.presenter = presenter;
    }
    @Override public void onSuccess(String response) {
        Log.i("dbg", "==>" + response);
    }
}
