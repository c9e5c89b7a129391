/*
 * Holds app-wide storage paths and keys, plus one helper that sends a family-binding request.
 */
package com.nf.health.app;

import android.app.Activity;

import com.nf.health.app.callback.Logger;
import com.nf.health.app.response.HealthApi;
import com.nf.health.app.util.StorageHelper;

public class AppPaths {
	
	public static final String SD_ROOT_PATH    = StorageHelper.getSdRoot().getPath();
	/**
	 * Every folder hangs off the SD root; with a root of /sdcard, FILE_CACHE_DIR becomes
	 * /sdcard/nf/FileCache/.
	 */
	public static final String APP_ROOT_DIR    = SD_ROOT_PATH + "/nf/";
	public static final String FILE_CACHE_DIR  = APP_ROOT_DIR + "FileCache/";
	public static String cachePath;
	public static final String IMAGE_CACHE_DIR = APP_ROOT_DIR + "ImageCache/";	
	public static final String DOWNLOAD_DIR = APP_ROOT_DIR + "DWONLOAD/";
	public static final String SHARE_PACKAGE = "com.umeng.share"; //share信息
	public static final String KEY_HASH = "4f3c6561";

	/**
	 * 绑定选中的健管机用户：设备编号和该设备下用户的 boxno；应答以 "bindAccount" 回到该页面。
	 */
	public static void setBindingUserInfo(Activity activity, String deviceNo, String boxNo) {
		// The activity is cast to Logger, so it must implement that interface; otherwise a
		// ClassCastException is thrown before any request is built.
		new HealthApi(activity, (Logger) activity).bindFamily("family", deviceNo, boxNo, "", "bindAccount");
	}
}
