// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): base of the media attached to a share.
package com.umeng.socialize.media;

public abstract class UMediaObject {
}
