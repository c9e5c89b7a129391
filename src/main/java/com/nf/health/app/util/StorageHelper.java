/*
 * Chooses a root for app files: shared external storage when it is mounted, otherwise the app's
 * private files directory obtained through MyApplication.
 */
package com.nf.health.app.util;

import android.os.Environment;

import com.nf.health.app.MyApplication;

import java.io.File;

public class StorageHelper {

	/** 外部存储根目录；未挂载时退回应用自己的 files 目录 */
	public static File getSdRoot() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory();
		}
		return MyApplication.getInstance().getFilesDir();
	}
}
