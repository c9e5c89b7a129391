// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): the SDK's log switch.
package com.umeng.socialize.utils;

public class i {
	public static boolean a;
}
