/*
 * Creates a directory together with any missing parents. The boolean result of mkdirs is ignored,
 * so a failure produces no signal.
 */
package com.nf.health.app.util;

import java.io.File;

public class FileUtils {

	/** 创建目录（含上级目录），已存在时不做任何事 */
	public static void makeDirs(String path) {
		new File(path).mkdirs();
	}
}
