/*
 * Application entry point: onCreate records the static instance and initializes the Baidu map SDK,
 * JPush and AppInitializer. It then applies BuildFlags.DEBUG to logging and statistics. The static
 * getters read saved user fields through PrefsUtil, passing an empty string as the default.
 */
package com.nf.health.app;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.nf.health.app.util.AppInitializer;
import com.nf.health.app.util.Logger;
import com.nf.health.app.util.PrefsUtil;
import com.umeng.socialize.utils.i;

public class MyApplication extends Application {
    private static MyApplication instance;
    public static String userId = "";

    
	@Override
	public void onCreate() {
		super.onCreate();
		// This is set before the SDK calls, so getInstance already returns this object to any code
		// they trigger; before onCreate runs, it returns null.
		instance = this;
		
        SDKInitializer.initialize(getApplicationContext());
        
        JPushInterface.setDebugMode(BuildFlags.DEBUG);
        JPushInterface.init(this);
	    
	    AppInitializer.getInstance().init(this);
	    
	    Logger.setEnabled(BuildFlags.DEBUG);
		StatService.setDebugOn(BuildFlags.DEBUG);
		// This copies DEBUG into i.a.
		if(BuildFlags.DEBUG)
			i.a = true;
		else
			i.a = false;
		
	}
	
	public static MyApplication getInstance() {
		return instance;
	}
	
	
	public static String getUserSession() {
		return PrefsUtil.getString("NF_USER_SESSION", "");
	}

	public static String getCurrentUserId() {
		return PrefsUtil.getString("userid", "");
	}

	public static String getUserInfo() {
		return PrefsUtil.getString("NF_USER_INFO", "");
	}
	
	public static String getUsername() {
		return PrefsUtil.getString("username", "");
	}	
	
	public static String getUserType() {
		return PrefsUtil.getString("type", "");
	}
	
	public static String getBirthday() {
		return PrefsUtil.getString("birthday", "");
	}

}
