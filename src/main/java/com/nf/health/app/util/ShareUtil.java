/*
 * Each method builds two objects from com.umeng.socialize classes, passing the Activity plus an
 * app ID and a secret or key, and calls i() on each in turn; shareWechat also calls d(true) on the
 * second before its i() call.
 */
package com.nf.health.app.util;

import android.app.Activity;

public class ShareUtil {
	public static void shareWechat(Activity context) {
		com.umeng.socialize.weixin.a.a_2 wxHandler = new com.umeng.socialize.weixin.a.a_2(
                context, "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET");
        wxHandler.i();
		com.umeng.socialize.weixin.a.a_2 wxCircleHandler = new com.umeng.socialize.weixin.a.a_2(context, "YOUR_WECHAT_APP_ID",
				"YOUR_WECHAT_APP_SECRET");
		wxCircleHandler.d(true);
        wxCircleHandler.i();
	}

	public static void shareQq(Activity context) {
		com.umeng.socialize.sso.l qqHandler = new com.umeng.socialize.sso.l(context, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
        qqHandler.i();
		com.umeng.socialize.sso.c qZoneSsoHandler = new com.umeng.socialize.sso.c(context, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qZoneSsoHandler.i();
	}
}
