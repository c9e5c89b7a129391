/*
 * Downloads the file at a given URL on whatever thread runs it, writing the response body to the
 * file the activity picks through getApkFile and keeping that file in the activity's apkFile
 * field. After a 200 response the body is copied in 1 KB chunks and message code 1 is sent through
 * the activity's handler. Other status codes send nothing. URL and I/O exceptions are printed and
 * swallowed.
 */
package com.nf.health.app.activity;

import android.os.Message;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class AboutUsDownloadTask implements Runnable {
	final AboutUsActivity activity;
	private final String url;

	AboutUsDownloadTask(AboutUsActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		URL urlin;
		FileOutputStream fos = null;
		InputStream is = null;
		HttpURLConnection conn = null;
		try {
			urlin = new URL(this.url);
			conn = (HttpURLConnection) urlin
					.openConnection();
			conn.setRequestMethod("GET");
			// Only the connect phase is bounded, to 5000 ms; no read timeout is set here.
			conn.setConnectTimeout(5000);
			int code = conn.getResponseCode();
			if (code == 200) {
				is = conn.getInputStream();
				if (is != null) {
					// apkFile is assigned before any bytes are written, so it already names the
					// file by the time message 1 goes out.
					activity.apkFile = activity.getApkFile(this.url);

					fos = new FileOutputStream(this.activity.apkFile);
					byte[] buf = new byte[1024];
					while (true) {
						// read returns -1 at end of stream and may return fewer than 1024 bytes,
						// so only len bytes are written each pass.
						int len = is.read(buf);
						if (len == -1)
							break;
						fos.write(buf, 0, len);
					}
					fos.close();
					fos.flush();
				}
				is.close();
				Message msg = this.activity.handler.obtainMessage();
				msg.what = 1;
				this.activity.handler.sendMessage(msg);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs after success or failure; closeQuietly skips nulls, so streams that were never
			// opened are ignored before the connection is dropped.
			closeQuietly(fos);
			closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
