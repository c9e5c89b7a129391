// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): the Sina Weibo SSO handler.
package com.umeng.socialize.sso;

public class j extends v {
}
