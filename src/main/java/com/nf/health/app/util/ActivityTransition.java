/*
 * Static helpers that swap an activity's default window animation for a horizontal slide: "back"
 * enters from the left and exits right, "forward" enters from the right and exits left, each with
 * or without finishing the activity.
 */
package com.nf.health.app.util;

import android.app.Activity;

import com.nf.health.app.R;

public class ActivityTransition {
	public static void finishWithSlideBack(Activity activity){
		// finish() is called before overridePendingTransition so the override applies to this
		// closing transition.
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}
	
	public static void applySlideBack(Activity activity){
		activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}
	
	public static void finishWithSlideForward(Activity activity){
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}
	
	public static void applySlideForward(Activity activity){
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}
}
