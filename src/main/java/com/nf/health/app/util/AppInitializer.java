/*
 * Creates the app's storage directories from AppPaths at startup through one shared instance. The
 * application argument is not used.
 */
package com.nf.health.app.util;

import android.app.Application;

import com.nf.health.app.AppPaths;

/**
 * 应用启动时的初始化，由 MyApplication.onCreate 调用。
 */
public class AppInitializer {

	private static final AppInitializer instance = new AppInitializer();

	public static AppInitializer getInstance() {
		return instance;
	}

	/** 建好 AppPaths 下的各个目录（头像照片等写在 IMAGE_CACHE_DIR 里） */
	public void init(Application application) {
		FileUtils.makeDirs(AppPaths.APP_ROOT_DIR);
		FileUtils.makeDirs(AppPaths.FILE_CACHE_DIR);
		FileUtils.makeDirs(AppPaths.IMAGE_CACHE_DIR);
		FileUtils.makeDirs(AppPaths.DOWNLOAD_DIR);
	}
}
