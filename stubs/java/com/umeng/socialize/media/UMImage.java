// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): a share image
// given as a bitmap, an image url or a drawable resource id.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends UMediaObject {
	public Bitmap bitmap;
	public String url;
	public int resId;

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}
}
