// Stand-in for Baidu mobile statistics (mobstat, not served as a jar): page statistics are not collected.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setDebugOn(boolean debug) {
	}
}
