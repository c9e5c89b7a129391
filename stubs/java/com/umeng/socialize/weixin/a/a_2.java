// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): the WeChat
// handler (class "a" of package weixin.a, named a_2 as the callers name it); d(true) = WeChat circle.
package com.umeng.socialize.weixin.a;

import android.app.Activity;

import com.umeng.socialize.sso.v;

public class a_2 extends v {
	public final String appId;
	public final String appSecret;
	public boolean toCircle;

	public a_2(Activity activity, String appId, String appSecret) {
		this.appId = appId;
		this.appSecret = appSecret;
	}

	/** Shares to the WeChat circle instead of a chat. */
	public void d(boolean toCircle) {
		this.toCircle = toCircle;
	}
}
