/*
 * Handles replies to ApiClient.request. It logs the raw body with the request tag and passes valid
 * JSON to the callback, while other text goes to view.logDebug through JsonUtils.getMessage. It
 * always ends with view.logError.
 */
package com.nf.health.app.net;

import com.android.volley.Response;
import com.nf.health.app.util.JsonUtils;
import com.nf.health.app.util.Logger;

class ServerResponseListener implements Response.Listener{
	

	private final ApiClient.ResponseCallback callback;
	final ApiClient apiClient;

	ServerResponseListener(ApiClient apiClient, ApiClient.ResponseCallback callback) {
		this.apiClient=apiClient;
		this.callback=callback;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String)response);
		
	}
	
	public void handleResponse(String returnData) {
		Logger.logInfo("_onResponse_", "------" + apiClient.requestTag + "------" + returnData);
		if (returnData != null) {
			if (JsonUtils.isValidJson(returnData)) {
				try {
					callback.onSuccess(returnData);
				} catch (Exception e) {
					// Any exception from the callback is caught and replaced by a fixed message,
					// so a parsing failure does not leave this method.
					apiClient.view.logDebug(apiClient.requestTag, "服务器繁忙，请稍后重试！");
					e.printStackTrace();
				}
			} else {
				apiClient.view.logDebug(apiClient.requestTag, JsonUtils.getMessage(returnData));
			}
		}
		apiClient.view.logError(apiClient.requestTag, null);
	}
}
