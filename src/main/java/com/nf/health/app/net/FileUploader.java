/*
 * Posts a file and string fields as a multipart form with AsyncHttpClient, using a 20000 ms
 * timeout, and hands the reply to UploadImageHandler. uploadFile targets the server's fixed upload
 * path, while uploadFileTo takes any URL. extractImageUrl turns the first link in a returned HTML
 * page into a full image URL.
 */
package com.nf.health.app.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nf.health.app.callback.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FileUploader {
	private AsyncHttpClient client = new AsyncHttpClient();
	Logger view;

	public FileUploader(Context context, Logger view) {
		client.setTimeout(20000);
		this.view = view;
	}

	/**
	 * 上传文件方法
	 */
	public void uploadFile(final File file, Map<String, String> paramsMap) {
		uploadFileTo("http://server.example/simg/upload", file, paramsMap);
	}

	/**
	 * 上传文件方法
	 */
	public void uploadFileTo(String actionUrl, final File file, Map<String, String> paramsMap) {
		RequestParams params = new RequestParams();
		try {
			// paramsMap must not be null; each of its values is sent as a text field next to the
			// file.
			for (String key : paramsMap.keySet()) {
				params.put(key, paramsMap.get(key));
			}
			// The file is sent under the field "userfile". If it cannot be opened, the error is
			// printed, the upload is reported as failed and no request is posted.
			params.put("userfile", file);
		} catch (FileNotFoundException e) {

			e.printStackTrace();
			view.logDebug("uploadImage", "图片上传失败");
			return;
		}
		client.post(actionUrl, params, new UploadImageHandler(this));
	}

	/**
	 * 解析图片所在路径
	 */
	public String extractImageUrl(String html) {
		Document doc = Jsoup.parse(html);
		Elements aElements = doc.select("a[href]");
		String url = "";
		for (Element e : aElements) {
			url = "http://server.example/simg" + e.attr("href");
			break;
		}
		url = url.equals("") ? "" : url;
		return url;
	}

}
