/*
 * Converts dp and sp to pixels using the context's display metrics. Each dip or To variant
 * delegates to dp2px or sp2px.
 */
package com.nf.health.app.util;

import android.content.Context;

/**
 * dp / sp 与像素的换算，四舍五入到整数像素。
 */
public class DensityUtils {

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5.0, so 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dipToPx(Context context, int dp) {
		return dp2px(context, dp);
	}

	public static int dpToPx(Context context, int dp) {
		return dp2px(context, dp);
	}

	public static int sp2px(Context context, int sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int spToPx(Context context, int sp) {
		return sp2px(context, sp);
	}
}
