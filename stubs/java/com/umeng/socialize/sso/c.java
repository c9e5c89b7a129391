// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): the QZone SSO handler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class c extends v {
	public final String appId;
	public final String appKey;

	public c(Activity activity, String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}
}
