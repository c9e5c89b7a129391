/*
 * Formats a date as local-time text. A new SimpleDateFormat is made on each call, so threads never
 * share that non-thread-safe class.
 */
package com.nf.health.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/** 格式为 yyyy-MM-dd HH:mm:ss */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
