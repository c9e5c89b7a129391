/*
 * A Volley StringRequest that sends form parameters and an optional Cookie header built from a
 * map, and decodes every reply body as UTF-8. When the tag URL contains the server address and the
 * reply carries Set-Cookie, the NF_USER_SESSION value is stored with PrefsUtil.
 */
package com.nf.health.app.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.nf.health.app.util.PrefsUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class CookieStringRequest extends StringRequest {
	private final Map params;
	private final Map cookies;
	private final String url;
	final VolleyHelper helper;

	CookieStringRequest(VolleyHelper helper, int method, String url, Response.Listener listener,
			Response.ErrorListener errorListener, Map params, Map cookies, String tag) {
		super(method, url, listener, errorListener);
		this.helper = helper;
		this.params = params;
		this.cookies = cookies;
		// The field named url holds the tag argument, the action URL without a query string, and
		// parseNetworkResponse checks it.
		this.url = tag;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// With no map, Volley's default params, which are null, apply.
		return params == null ? super.getParams() : params;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> map = null;
		if (cookies != null) {
			map = new HashMap<String, String>();
			Set<String> keys = cookies.keySet();
			StringBuffer sb = new StringBuffer();
			for (String key : keys) {
				// Each entry becomes key=value; and the final semicolon is cut below, so {a=1,
				// b=2} sends "a=1;b=2", in the map's iteration order.
				sb.append(key).append("=").append((String) cookies.get(key)).append(";");
			}
			String cookie = sb.toString();
			map.put("Cookie", cookie.substring(0, cookie.length() - 1));
		}
		// A built Cookie header replaces Volley's default headers rather than adding to them.
		return map == null ? super.getHeaders() : map;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		Map<String, String> responseHeaders = response.headers;
		String rawCookies = responseHeaders.get("Set-Cookie");
		if (url.contains("http://server.example") && rawCookies != null) {
			// Only the Set-Cookie value present in the headers map is split on semicolons; a part
			// such as NF_USER_SESSION=abc is stored as abc.
			String[] split = rawCookies.split(";");
			for (int i = 0; i < split.length; i++) {
				if (split[i].contains("NF_USER_SESSION")) {
					PrefsUtil.putString("NF_USER_SESSION", split[i].replace("NF_USER_SESSION=", ""));
				}
			}
		}
		String parsed;
		try {
			parsed = new String(response.data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java guarantees UTF-8 support, so this fallback to Volley's own charset handling is
			// not expected to run.
			return super.parseNetworkResponse(response);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

}
