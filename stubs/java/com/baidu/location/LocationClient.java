// Stand-in for the Baidu location SDK (not served as a plain jar): a device without a location
// provider; start() begins nothing and the registered listener never gets a fix.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
	}

	public void stop() {
	}
}
