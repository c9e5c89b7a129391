/*
 * Groups the app's JPush permission name as a string constant.
 */
package com.nf.health.app;

public final class PermissionConstants {

	public static final class JPushPermission {
		public static final String JPUSH_MESSAGE_PERMISSION = "com.nf.health.app.permission.JPUSH_MESSAGE";
	}

}
