// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): QZone share content.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
