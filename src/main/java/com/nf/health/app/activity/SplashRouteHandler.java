/*
 * Handles the splash screen's message by choosing the next screen from stored preferences and
 * finishing the splash. The flags are read in order: IS_FIRST_TIME, then IS_FIRST_TIME_USE, then
 * the saved username and nickname. Missing flags read as false and missing strings as empty.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.PrefsUtil;

class SplashRouteHandler extends Handler {

    SplashRouteHandler(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    public void handleMessage(Message msg) {
        boolean isFirstTime = PrefsUtil.getBoolean("IS_FIRST_TIME",
                false);
        if (isFirstTime) {
            boolean IS_FIRST_TIME_USE = PrefsUtil.getBoolean(
                    "IS_FIRST_TIME_USE", false);
            // Without IS_FIRST_TIME_USE, the user goes to nickname registration with no type
            // extra.
            if (!IS_FIRST_TIME_USE) {
                ActivityNavigator.startActivityAndFinish(activity,
                        RegisterNickActivity.class);
            } else {
            	String userName = PrefsUtil.getString("username",
	                    "");
            	// No stored username means the user must log in.
            	if (TextUtils.isEmpty(userName)) {
            		ActivityNavigator.startActivityAndFinish(activity,
	                        LoginActivity.class);
				} else {
					String nick = PrefsUtil.getString("usernick", "");
					// A logged-in user without a nickname re-enters the nickname step with type
					// "3", which the birthday step submits as a full profile update.
					if (TextUtils.isEmpty(nick)) {
						Bundle b = new Bundle();
            			b.putString("type", "3");
						ActivityNavigator.startActivityAndFinish(activity,
		                        RegisterNickActivity.class, b);
					} else {
						ActivityNavigator.startActivityAndFinish(activity,
		                        MainActivity.class);
					}
				}
            }
        } else {
            // IS_FIRST_TIME unset or false sends the user to the welcome screen.
            ActivityNavigator.startActivityAndFinish(activity,
                    WelcomeActivity.class);
        }
    }

    final SplashActivity activity;
}
