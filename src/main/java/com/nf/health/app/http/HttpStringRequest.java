/*
 * Owns one process-wide Volley RequestQueue and builds string requests on it. GET parameters go
 * into the query string, while POST parameters and headers are supplied through the overridden
 * getParams and getHeaders. Each request is tagged, given a retry policy and queued at once.
 */
package com.nf.health.app.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nf.health.app.core.HttpActionHandle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpStringRequest {

	private static RequestQueue queue;
	private static HttpStringRequest instance;
	private String tag = HttpStringRequest.class.getSimpleName();

	private HttpStringRequest() {
	}

	/**
	 * Creates the instance lazily with a double check. The queue is built from the context of the
	 * first call only, and contexts from later calls are ignored.
	 */
	public static HttpStringRequest getInstance(Context context) {
		if (instance == null) {
			synchronized (HttpStringRequest.class) {
				if (instance == null) {
					instance = new HttpStringRequest();
					queue = Volley.newRequestQueue(context);
				}
			}
		}
		return instance;
	}

	public RequestQueue getQueue() {
		return queue;
	}

	public StringRequest createRequest(final HttpActionHandle actionHandle,
			int method, String url,
			final Map<String, String> params,
			final Map<String, String> headers, Listener<String> listener,
			ErrorListener errorListener) {
		String request_url = url;
		// For GET, keys are appended as given and values are URL-encoded as UTF-8; a null value
		// becomes the text null. Example: {a=1 2} builds ?a=1+2& and the trailing & is cut, giving
		// url?a=1+2. An empty map leaves only ?, which is cut as well, so the url is unchanged.
		if(method==Request.Method.GET&&params!=null)
			try {
				StringBuilder s=new StringBuilder();
				s.append("?");
				for(Map.Entry<String, String> entry:params.entrySet()){
					s.append(entry.getKey()+"");
					s.append("=");
					s.append(URLEncoder.encode(entry.getValue()+"", "UTF-8"));
					s.append("&");
				}
				if(s.length()>0){
					request_url+=s.substring(0, s.length()-1);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		StringRequest request = new StringRequest(method, request_url,
				listener, errorListener) {

			// Volley reads getParams for request bodies, so this map matters for POST; for GET the
			// same map was already added to the url above.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				if (params == null) {
					return super.getParams();
				}
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				if (headers == null)
					return super.getHeaders();
				return headers;
			}

		};
		// The tag uses the url without the query string, so HttpRequestProvider.cancelAllRequest
		// can match requests by the handle's hash-code prefix.
		request.setTag(actionHandle.hashCode() + url);
		// Starts with a 50000 ms timeout and allows one retry. With a backoff multiplier of 1.0,
		// Volley adds the current timeout to itself, so the retry waits up to 100000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
		getQueue().add(request);
		return request;
	}

	public interface DataParse {
	}

}
