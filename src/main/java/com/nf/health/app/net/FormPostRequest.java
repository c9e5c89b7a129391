/*
 * A Volley StringRequest that sends a given parameter map and header map unchanged and decodes the
 * reply as UTF-8. When the tag URL contains the server address, it stores the NF_USER_SESSION
 * value from Set-Cookie with PrefsUtil. VolleyHelper.newRequestWithHeaders builds it, passing the
 * URL with its query string plus the plain URL as the tag.
 */
package com.nf.health.app.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.nf.health.app.util.PrefsUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class FormPostRequest extends StringRequest{
	private final Map params;
	private final Map headers;
	private final String url;
	final VolleyHelper helper;

	FormPostRequest(VolleyHelper helper, int method, String url, com.android.volley.Response.Listener listener, 
			com.android.volley.Response.ErrorListener errorListener, Map params, Map headers, String tag) {
		super(method, url, listener, errorListener);
		this.helper=helper;
		this.params = params;
		this.headers = headers;
		this.url = tag;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// The map is returned as given, even when null, in which case Volley sends no form body.
		return params;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A caller's header map replaces Volley's default headers entirely.
		return headers == null ? super.getHeaders() : headers;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		Map<String, String> responseHeaders = response.headers;
		String rawCookies = responseHeaders.get("Set-Cookie");
		if(url.contains("http://server.example") && rawCookies != null){
			String[] split = rawCookies.split(";");
			for (int i = 0; i < split.length; i++) {
				// Every semicolon-separated part containing NF_USER_SESSION is stored, so if
				// several match, the last one wins.
				if(split[i].contains("NF_USER_SESSION")){
					PrefsUtil.putString("NF_USER_SESSION", split[i].replace("NF_USER_SESSION=", ""));
				}
			}
		}
		String parsed;
		try {
			parsed = new String(response.data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return super.parseNetworkResponse(response);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
}
