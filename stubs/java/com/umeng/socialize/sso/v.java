// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): base of the SSO
// (platform login) handlers.
package com.umeng.socialize.sso;

import android.content.Intent;

public class v {
	/** Receives the result of the SSO activity. */
	public void a(int requestCode, int resultCode, Intent data) {
	}

	/** Adds this platform to the share SDK; the stand-in has no platform list. */
	public void i() {
	}
}
