/*
 * Logs the raw success body, then reports completion with an empty string as the value, so the
 * receiver gets the request tag but no parsed content.
 */
package com.nf.health.app.response;

import android.util.Log;

import com.nf.health.app.net.ApiClient;

class AddMyDoctorMessageEmptyCallback implements ApiClient.ResponseCallback {
    final HealthApi provider;
    private final String requestTag ;

    AddMyDoctorMessageEmptyCallback(HealthApi provider, String requestTag){
        this.provider = provider;
        this.requestTag=requestTag ;
      }

    @Override
    public void onSuccess(String jsonResponse) {
        Log.i("ADDMYDOCTORMESSAGE",jsonResponse);

        provider.requester.logVerbose(requestTag,"");
    }
}
