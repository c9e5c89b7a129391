// Stand-in for the Baidu map SDK (not served as a plain jar): common base of marker and polyline options.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
