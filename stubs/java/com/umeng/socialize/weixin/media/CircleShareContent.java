// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): WeChat circle share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
