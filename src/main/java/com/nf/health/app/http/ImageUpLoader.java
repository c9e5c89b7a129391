/*
 * Uploads a file plus extra form fields as a multipart POST through an AsyncHttpClient with a
 * 20000 ms timeout. The response text, or a failure, is reported to the HttpActionHandle. It also
 * pulls an image address out of returned HTML.
 */
package com.nf.health.app.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nf.health.app.core.HttpActionHandle;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import org.apache.http.Header;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ImageUpLoader {
	HttpActionHandle handle;
	private AsyncHttpClient client;

	public ImageUpLoader(Context mContext, HttpActionHandle httpActionHandle) {
		client = new AsyncHttpClient();
		client.setTimeout(20000);
		this.handle = httpActionHandle;
	}

	/**
	 * Takes only the first a element that has an href and prefixes that href with the image host.
	 * If the HTML has no such link, it returns an empty string.
	 */
	public String  extractImageUrl(String html){
		Document doc = Jsoup.parse(html);
		Elements links = doc.select("a[href]");
		String url ="";
		// 只取第一个链接
		for (Element link : links) {
			url ="http://mbank.healthapp.example/simg"+link.attr("href");
			break;
		}
		if(url.equals(""))
			return "";
		return url;
		
	}

	public void upload(File file, Map<String, String> mRequstParams) {
		// 发起图片上传
		uploadFile("http://test.mbank.healthapp.example/simg/upload", file,
				mRequstParams);
	}

	public void uploadFile(String url, File file,
			Map<String, String> mRequestParams) {
		final RequestParams params = new RequestParams();
		try {
			// Copies the form fields first, then adds the file as the part named userfile. If the
			// file is missing, putting it throws FileNotFoundException, which calls onFailed and
			// sends nothing.
			for (String key : mRequestParams.keySet()) {
				params.put(key, mRequestParams.get(key));
			}
			params.put("userfile", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			handle.onFailed();
			return;
		}

		client.post(url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				// On success, passes the raw response text to the handle under the key general.
				handle.onLoadObject("general", responseString);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				handle.onFailed();
			}
		});
	}
}
