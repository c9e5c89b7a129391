/*
 * Wraps the shared Volley queue for one caller identified by its HttpActionHandle. Each send
 * reports the start to the handle, queues a string request through HttpStringRequest, passes the
 * response body to a DataParse callback, and reports failures back to the handle.
 * HttpStringRequest tags each request with the handle's hash code followed by the url, and
 * cancelAllRequest matches on that tag to drop only this caller's requests.
 */
package com.nf.health.app.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.nf.health.app.core.HttpActionHandle;
import com.nf.health.app.utils.LogUtil;
import com.nf.health.app.utils.MLog;

import java.util.Map;

public class HttpRequestProvider {

	private HttpStringRequest request;
	HttpActionHandle actionHandle;
	private String tag = HttpRequestProvider.class.getSimpleName();
	/**
	 * Passed to onStart on every send, whatever requestUrl is actually requested.
	 */
	String url;

	public HttpRequestProvider(Context context, HttpActionHandle actionHandle,
			String url) {
		this.actionHandle = actionHandle;
		this.url = url;
		request = HttpStringRequest.getInstance(context);
	}

	public void cancelAllRequest() {
		MLog.log(tag, "----cancleAllRequest----" + actionHandle.hashCode());
		// Cancels queued requests whose tag starts with this handle's hash code, and also any
		// request that has no tag at all. Prefix matching works because createRequest builds the
		// tag as the hash code followed by the url.
		request.getQueue().cancelAll(new RequestFilter() {

			@Override
			public boolean apply(Request<?> request) {

				if (request.getTag() == null)
					return request.getTag() == null;
				else
					return request.getTag().toString().startsWith(
							actionHandle.hashCode() + "");
			}

		});
	}

	/**
	 * 发送一个请求到服务器
	 * @param method 请求方式 Get 或POST
	 * @param params 需要提交的参数
	 * @param requestUrl 请求总地址
	 * @param parser 处理返回的数据
	 */
	public void sendRequest(int method, Map<String, String> params,
			String requestUrl, final DataParse parser) {
		actionHandle.onStart(url, null);
		request.createRequest(actionHandle, method, requestUrl, params, null,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						parser.onDataParsed(response);
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures here only call onFailed and the VolleyError is dropped, unlike
						// sendRequestWithExtras, which passes the error on.
						actionHandle.onFailed();
					}
				});
	}

	/**
	 * 发送一个带参数和消息头的请求到服务器
	 * @param method 请求方式 Get 或POST
	 * @param params 需要提交的参数
	 * @param headers 请求的消息头
	 * @param requestUrl 请求总地址
	 * @param parser 处理返回的数据
	 */
	public void sendRequestWithExtras(int method, Map<String, String> params,
			Map<String, String> headers, String requestUrl,
			final DataParse parser) {
		actionHandle.onStart(url, null);
		request.createRequest(actionHandle, method, requestUrl, params,
				headers, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						parser.onDataParsed(response);
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Hands the VolleyError itself to the handle, so it can inspect the error
						// type and any server response.
						actionHandle.onErrorResponse(error);
					}
				});
		LogUtil.log("url", requestUrl + "");
	}

	public interface DataParse {
		public void onDataParsed(String data);
	}
}
