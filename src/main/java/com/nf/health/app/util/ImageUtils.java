/*
 * Launches the system crop screen for an image Uri and saves bitmaps as JPEG files.
 */
package com.nf.health.app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * 系统裁剪：1:1，150x150，裁好的位图放在结果的 "data" extra 里。
	 * fromCamera 为 false 时 uri 是相册的 content Uri，需要把读权限交给裁剪程序。
	 */
	public static void startCrop(Activity activity, Uri uri, int requestCode, boolean fromCamera) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		if (!fromCamera) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
	}

	/** 以 JPEG 写入 path，成功返回 true */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			// Quality 100 keeps the most detail. If encoding fails, compress returns false, and
			// that value is passed back unchanged.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					// Errors on close are ignored, so the compress result alone decides the return
					// value.
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
