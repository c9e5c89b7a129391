/*
 * Fetches the package at downloadUrl with a blocking HTTP GET, so it has to run off the main
 * thread. On a 200 response it streams the body in 1 KB chunks into the file returned by
 * localApkFile and keeps that file in the fragment's apkFile. It then posts what = 1 to the
 * fragment's handler. Any other status, or a URL or I/O exception, ends the run with a printed
 * stack trace and no message.
 */
package com.nf.health.app.fragment;

import android.os.Message;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class MedicineDownloadRunnable implements Runnable {
	final MainMedicineFragment fragment;
	private final String downloadUrl;

	MedicineDownloadRunnable(MainMedicineFragment fragment, String downloadUrl) {
		super();
		this.fragment = fragment;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void run() {
		try {
			// 通过URL连接下载文件，结束后通知Handler
			URL url = new URL(downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5 * 1000);
			int code = conn.getResponseCode();
			if (code == 200) {
				InputStream iais = conn.getInputStream();
				if (iais != null) {
					fragment.apkFile = fragment.localApkFile(downloadUrl);
					FileOutputStream fos = new FileOutputStream(fragment.apkFile);
					byte[] buffer = new byte[1024];
					int length = -1;
					while ((length = iais.read(buffer)) != -1) {
						fos.write(buffer, 0, length);
					}
					fos.close();
					fos.flush();
				} // end if
				iais.close();
				// 通知handler下载完毕，进行安装
				Message msg = fragment.handler.obtainMessage();
				msg.what = 1;
				fragment.handler.sendMessage(msg);
			} // end if
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
