// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): the activity
// WeChat returns to after a share; with no WeChat SDK behind it, it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
