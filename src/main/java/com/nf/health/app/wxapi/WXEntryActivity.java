/*
 * Empty subclass; all behavior comes from Umeng's WeChat callback activity.
 */
package com.nf.health.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
