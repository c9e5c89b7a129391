/*
 * Thin wrappers over android.util.Log at info, error and debug level, plus stack-trace printing,
 * all gated by the shared static flag enabled, which setEnabled or direct assignment toggles at
 * runtime. Overloads without a tag log under "Logger", the class's simple name.
 */
package com.nf.health.app.util;

import android.util.Log;

public class Logger {
	private static String TAG = Logger.class.getSimpleName();
	public static boolean enabled = true;


	public static final void setEnabled(boolean enable) {
		enabled = enable;
	}

	public static final void logInfo(String tag, String message) {
		if (enabled) {
			Log.i(tag, message);
		}
	}

	public static final void logInfo(String message) {
		if (enabled) {
			logInfo(TAG, message);
		}
	}

	public static final void logError(String tag, String message) {
		if (enabled) {
			Log.e(tag, message);
		}
	}

	public static final void logError(String message) {
		if (enabled) {
			logError(TAG, message);
		}
	}

	public static final void logDebug(String tag, String message) {
		if (enabled) {

			Log.d(tag, message);

		}
	}

	public static final void logDebug(String message) {
		if (enabled) {
			logDebug(TAG, message);
		}
	}

	public static final void logException(Exception ex) {
		if (enabled) {
			ex.printStackTrace();
		}
	}

}
