// Stand-in for the Baidu map SDK (not served as a plain jar): nothing to initialize.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
