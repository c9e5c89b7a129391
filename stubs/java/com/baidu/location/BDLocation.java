// Stand-in for the Baidu location SDK (not served as a plain jar): a location fix (no members are read).
package com.baidu.location;

public class BDLocation {
}
