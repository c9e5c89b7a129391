/*
 * Selects queued requests for ApiClient.cancelAllRequests: a request matches when its tag is a
 * String that starts with the client's view hash code.
 */
package com.nf.health.app.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class RequestTagFilter implements RequestQueue.RequestFilter{

	final ApiClient apiClient;
	
	RequestTagFilter(ApiClient apiClient) {
		this.apiClient=apiClient;
	}

	@Override
	public boolean apply(Request<?> request) {
		String tagStartsWith=apiClient.view.hashCode()+"";
		String tag = (String)request.getTag();
		return tag != null && tag.startsWith(tagStartsWith);
	}
	
}
