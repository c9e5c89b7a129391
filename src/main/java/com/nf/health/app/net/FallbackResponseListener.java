/*
 * Handles replies to ApiClient.requestWithCookies. Valid JSON goes to the callback, and other text
 * goes to view.logDebug through JsonUtils.getMessage. view.logError with requestTag runs
 * afterwards in every case, including a null body.
 */
package com.nf.health.app.net;

import com.android.volley.Response;
import com.nf.health.app.util.JsonUtils;

class FallbackResponseListener implements Response.Listener {
	
	final ApiClient apiClient;
	private final ApiClient.ResponseCallback callback;

	FallbackResponseListener(ApiClient apiClient, ApiClient.ResponseCallback callback) {
		this.apiClient=apiClient;
		this.callback=callback;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String)response);
	}
	
	
	public void handleResponse(String returnData) {
		if (returnData != null) {
			if (JsonUtils.isValidJson(returnData)) {
				try {
					// Any exception from the callback, not only JSON ones, is caught here and
					// reported with a fixed message.
					callback.onSuccess(returnData);
				} catch (Exception e) {
					apiClient.view.logDebug(apiClient.requestTag, "小康出问题了...");
					e.printStackTrace();
				}
			} else {
				apiClient.view.logDebug(apiClient.requestTag, JsonUtils.getMessage(returnData));
			}
		}
		apiClient.view.logError(apiClient.requestTag, null);
		
	}

}
