// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): the share
// config returned by UMSocialService.c(), holding the Sina SSO handler.
package com.umeng.socialize.controller;

import com.umeng.socialize.sso.j;
import com.umeng.socialize.sso.v;

public class SocializeConfig {
	public j sinaSsoHandler;

	/** Sets the Sina SSO handler. */
	public void a(j handler) {
		sinaSsoHandler = handler;
	}

	/** The SSO handler waiting for this request code; the stand-in starts no SSO activity, so none. */
	public v a(int requestCode) {
		return null;
	}

	/** Cleans up. */
	public void a() {
		sinaSsoHandler = null;
	}
}
