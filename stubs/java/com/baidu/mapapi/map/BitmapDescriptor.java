// Stand-in for the Baidu map SDK (not served as a plain jar): an icon given by drawable resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	public final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
