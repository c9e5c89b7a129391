/*
 * Typed view lookup and text-setting helpers for activities and views. findView casts to whatever
 * type the caller assigns, so a wrong type fails with ClassCastException at the call site. The
 * setText variants look up a TextView by id and set its text.
 */
package com.nf.health.app.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {
	
	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(Activity activity, int id) {
	    return (T) activity.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View activity, int id) {
	    return (T) activity.findViewById(id);
	}	
	
	public static void setText(Activity activity, int id, String text){
		TextView view = findView(activity, id);
		// If the id is not found, findViewById returns null and this call throws
		// NullPointerException.
		view.setText(text);
	}
	
	public static void setText(View activity, int id, String text){
		TextView view = findView(activity, id);
		view.setText(text);
	}		

	public static void setTextById(Activity activity, int id, String text){
		setText(activity, id, text);
	}

	public static <T extends View> T findChildView(View view, int id) {
		return findView(view, id);
	}
}
