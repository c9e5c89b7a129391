/*
 * Builds full request addresses by putting the user host or the mbank test host in front of an
 * action path.
 */
package com.nf.health.app.request.utils;

public class Apis {

	/**
	 * @param action
	 *            接口路径
	 * @return 完整的请求地址
	 */
	public static String userApiUrl(String action) {
		// No separator is added, so action must begin with a slash.
		return "http://test.user.healthapp.example" + action;
	}
	
	public static String mbankApiUrl(String action){
		
		return "http://test.mbank.healthapp.example" + action;
	}
}
