/*
 * A compile-time debug switch that MyApplication reads to configure its SDKs and logging.
 */
package com.nf.health.app;

public final class BuildFlags {
	
	public static final boolean DEBUG = false;

	
}
