/*
 * Turns a Volley error into a Chinese message for the user. For server and authentication failures
 * it reads the server's response body; other error types get fixed messages.
 */
package com.nf.health.app.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class VolleyErrorHelper {

	/**
	 * Returns appropriate message which is to be displayed to the user against
	 * the specified error object.
	 * 
	 * @param error the error object
	 * @return the message to display
	 */
	public static String getErrorMessage(Object error) {
		// The order of checks matters for subclasses: in Volley, NoConnectionError extends
		// NetworkError, so it is tested before NetworkError. Both currently give the same
		// network-check message.
		if (error instanceof ServerError) {
			return getResponseMessage(error);
		} else if (error instanceof AuthFailureError) {
			return getResponseMessage(error);
		} else if (error instanceof ParseError) {
			return "解析错误";
		} else if (error instanceof NoConnectionError) {
			return "请检查网络连接！";
		} else if (error instanceof NetworkError) {
			return "请检查网络连接！";
		} else if (error instanceof TimeoutError) {
			return "请求超时！";
		}
		// Any other object, including null or a non-Volley type, gets the generic request-error
		// message.
		return "请求错误！";
	}

	private static String getResponseMessage(Object error) {
		VolleyError er = (VolleyError) error;
		NetworkResponse response = er.networkResponse;
		// For status 422, 404 and 401, the response body is decoded in the platform default
		// charset, trimmed and shown as is. Any other code gives a generic server-error message,
		// and no response at all gives the request-error message.
		if (response != null) {
			switch (response.statusCode) {
			case 422:
			case 404:
			case 401:
				String errorStr = new String(response.data).trim();
				return errorStr;
			default:
				return "服务器错误！";
			}
		}
		return "请求错误！";
	}
}
