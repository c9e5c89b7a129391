// Stand-in for the Baidu map SDK (not served as a plain jar): keeps the map type, the overlays
// it is given and the last map status, so they can be seen.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	private int mapType = MAP_TYPE_NORMAL;
	private boolean myLocationEnabled;
	private MapStatusUpdate mapStatus;

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public int getMapType() {
		return mapType;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	public List<OverlayOptions> getOverlays() {
		return overlays;
	}

	public float getMaxZoomLevel() {
		return 21f;
	}

	public float getMinZoomLevel() {
		return 3f;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update;
	}

	public MapStatusUpdate getMapStatus() {
		return mapStatus;
	}
}
