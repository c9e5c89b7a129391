/*
 * Closes the rating dialog and submits the question's mainId with the rating bar value truncated
 * to an int, so a rating of 3.5 is sent as "3".
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.view.View;

class RateConfirmListener implements View.OnClickListener {
	
	final QuestionDetailsActivity activity;
	
	private final AlertDialog dialog;
	
	RateConfirmListener(QuestionDetailsActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.healthApi.scoreNote(String.valueOf(activity.mainId), String.valueOf((int)activity.ratingBar.getRating()), "grade");
	}

}
