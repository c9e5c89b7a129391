/*
 * Builds the app's storage paths once, when the class loads, by appending fixed folder names under
 * the device storage directory.
 */
package com.nf.health.app;

import com.nf.health.app.utils.EnvironmentStateUtils;

public class Constants {
	/** 存储根路径 */
	public final static String storageRoot = EnvironmentStateUtils.getStorageDirectory().getPath();
	/** 数据存储根路径 */
	public final static String appDataDir = storageRoot + "/nf/";
	/** 请求数据缓存目录 */
	public final static String fileCacheDir = appDataDir +  "FileCache/";
	/** 图片缓存目录 */
	public final static String imageCacheDir = appDataDir + "ImageCache/";
	/** 下载文件目录 */
	public final static String downloadDir = appDataDir + "DWONLOAD/";
	public static String path;
	
}
