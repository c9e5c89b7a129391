/*
 * Holds one process-wide Volley RequestQueue and builds the app's string requests on it.
 * getInstance creates the queue and the helper together on its first call. Both builders encode a
 * map into a URL query string and wrap the call in FormPostRequest or CookieStringRequest. Each
 * request is then tagged with the view's hash code plus the plain URL, given a 50-second timeout
 * with one retry, and queued.
 */
package com.nf.health.app.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nf.health.app.callback.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class VolleyHelper {

	/**
	 * Double-checked locking: volatile publishes the instance only after it is built, and the lock
	 * stops two first calls from creating two queues.
	 */
	private static volatile VolleyHelper instance;
	private static RequestQueue queue;
	private static final int TIMEOUT_MS = 50000;
	private String TAG = VolleyHelper.class.getSimpleName();

	private VolleyHelper() {

	}

	public static VolleyHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (VolleyHelper.class) {
				if (instance == null) {
					// Later calls skip this block, so the queue is built only from the first
					// Context passed in.
					queue = Volley.newRequestQueue(context);
					instance = new VolleyHelper();
				}
			}
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return queue;
	}

	// 带表头的post和get请求
	public StringRequest newRequestWithHeaders(Logger view, int method, String url, Map<String, String> params,
			final Map<String, String> map, final Map<String, String> headers, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		String requestUrl = url;
		// In this builder, params always go into the query string whatever the method, while map
		// becomes the form body.
		if (params != null) {
			try {
				StringBuilder sb = new StringBuilder();
				sb.append("?");
				Iterator<Entry<String, String>> it = params.entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, String> entry = it.next();
					sb.append(new StringBuilder().append(entry.getKey()).toString());
					sb.append("=");
					// Values are URL-encoded as UTF-8 but keys are copied raw, so {q="a b"} gives
					// ?q=a+b.
					sb.append(URLEncoder.encode(new StringBuilder().append(entry.getValue()).toString(), "UTF-8"));
					sb.append("&");
				}
				if (sb.length() > 0) {
					// Cutting the last character drops the trailing &; with an empty map it
					// removes the lone ?, leaving the URL unchanged.
					requestUrl = url + sb.substring(0, sb.length() - 1);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		StringRequest request = new FormPostRequest(this, method, requestUrl, listener, errorListener, map, headers, url);
		// The tag uses the URL without its query string, so cancelRequest(action) can find it.
		request.setTag(view.hashCode() + url);
		// With a 50000 ms timeout, one retry and a backoff multiplier of 1, the retry gets a
		// timeout of 50000 + 50000 = 100000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 1, 1f));
		queue.add(request);
		return request;
	}

	// 带cookie的post和get请求
	public StringRequest newRequestWithCookies(Logger view, int method, String url, final Map<String, String> map,
			final Map<String, String> cookies, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		String requestUrl = url;
		// Only GET puts the map into the query string; for other methods the map is left for
		// CookieStringRequest to send as the form body.
		if (method == Method.GET&&map!=null) {
			try {
				StringBuilder sb = new StringBuilder();
				sb.append("?");
				Iterator<Entry<String, String>> it = map.entrySet().iterator();

				while (it.hasNext()) {
					Entry<String, String> entry = it.next();
					sb.append(new StringBuilder().append(entry.getKey()).toString());
					sb.append("=");
					sb.append(URLEncoder.encode(new StringBuilder().append(entry.getValue()).toString(), "UTF-8"));
					sb.append("&");
				}
				if (sb.length() > 0) {
					requestUrl = url + sb.substring(0, sb.length() - 1);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// The plain url goes last as the tag that CookieStringRequest checks before storing a
		// session cookie.
		StringRequest request = new CookieStringRequest(this, method, requestUrl, listener, errorListener, map, cookies, url);
		request.setTag(view.hashCode() + url);
		request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 1, 1f));
		queue.add(request);
		return request;
	}
}
