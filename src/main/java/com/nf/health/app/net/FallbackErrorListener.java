/*
 * On a failed cookie request, passes the VolleyErrorMessages text for the error to view.logDebug,
 * then calls view.logError, both under the client's requestTag.
 */
package com.nf.health.app.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FallbackErrorListener implements Response.ErrorListener {

	final ApiClient apiClient;
	FallbackErrorListener(ApiClient apiClient){
		this.apiClient=apiClient;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		apiClient.view.logDebug(apiClient.requestTag, VolleyErrorMessages.getErrorMessage(error));
		apiClient.view.logError(apiClient.requestTag, null);
	}

}
