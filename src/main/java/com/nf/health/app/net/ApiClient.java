/*
 * Wraps VolleyHelper for one screen. Before each request it adds "version"="1.5" to the caller's
 * map and calls view.logInfo with requestTag, then routes the string reply to a ResponseCallback.
 * request sends no cookies and uses ServerResponseListener and ServerErrorListener;
 * requestWithCookies passes a cookie map and uses the Fallback listener pair.
 */
package com.nf.health.app.net;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.nf.health.app.util.Logger;

import java.util.Map;

/**
 * Sends requests for one callback.Logger through the shared Volley queue. VolleyHelper tags each
 * request as view.hashCode() plus the action URL, so one screen's requests can be cancelled
 * together.
 */
public class ApiClient {
	private VolleyHelper helper;
	private String TAG = ApiClient.class.getSimpleName();
	String requestTag;
	com.nf.health.app.callback.Logger view;
	
	public ApiClient(Context context, com.nf.health.app.callback.Logger view, String requestTag) {
		this.view = view;
		this.requestTag = requestTag;
		helper = VolleyHelper.getInstance(context);
	}


	/**
	 * The tag must be the action URL used when sending, because the queue tag is the view's hash
	 * code followed by that URL.
	 */
	public void cancelRequest(String tag) {
		Logger.logInfo(TAG, "----cancle----" + tag + view.hashCode());
		helper.getRequestQueue().cancelAll(view.hashCode() + tag);
	}

	public void cancelAllRequests() {
		Logger.logInfo(TAG, "----cancleAllRequest----" + view.hashCode());
		// RequestTagFilter matches every request whose tag starts with this view's hash code,
		// whatever its URL.
		helper.getRequestQueue().cancelAll(new RequestTagFilter(this));
	}


	public void request(int method, Map<String, String> map, String action, ResponseCallback callback) {
		view.logInfo(requestTag, null);
		// The map is changed in place, so it must be mutable and non-null, and the caller's map
		// still holds the version entry afterwards.
		map.put("version", "1.5");
		helper.newRequestWithCookies(view, method, action, map, null, new ServerResponseListener(this,callback), new ServerErrorListener(this));
	}

	public void requestWithCookies(int method, Map<String, String> map, Map<String, String> cookies, String action, ResponseCallback callback) {
		view.logInfo(requestTag, null);
		map.put("version", "1.5");
		helper.newRequestWithCookies(view, method, action, map, cookies, new FallbackResponseListener(this,callback), new FallbackErrorListener(this));
		Logger.logInfo(TAG, String.valueOf(action));
	}

	public interface ResponseCallback {
		/**
		 * Both response listeners catch any exception thrown here and report it through
		 * view.logDebug instead of letting it propagate.
		 */
		public void onSuccess(String returnData) throws JsonParseException, JsonSyntaxException, JsonIOException; 
	}
}
