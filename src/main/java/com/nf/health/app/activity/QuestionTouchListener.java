/*
 * Hides the soft keyboard of contentEdit whenever the watched view is touched.
 */
package com.nf.health.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.nf.health.app.util.KeyboardUtils;

class QuestionTouchListener implements View.OnTouchListener {
	
	final QuestionDetailsActivity activity;
	
	QuestionTouchListener(QuestionDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		KeyboardUtils.hideKeyboard(activity, activity.contentEdit);
		// Returning false leaves the event unconsumed, so the touched view still handles scrolling
		// and clicks as usual.
		return false;
	}

}
