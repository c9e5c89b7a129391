/*
 * Hides the soft keyboard of the window that holds editText, found through its window token.
 * hideKeyboard delegates here.
 */
package com.nf.health.app.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

	/** 收起 editText 弹出的软键盘 */
	public static void hideSoftInput(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard however it was shown, not only when it was shown implicitly.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void hideKeyboard(Activity activity, EditText editText) {
		hideSoftInput(activity, editText);
	}
}
