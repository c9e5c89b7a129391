/*
 * Click handler that closes the AlertDialog passed in at construction; the stored activity
 * reference is not used by the click itself.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	
	final QuestionDetailsActivity activity;
	
	private final AlertDialog dialog;
	
	DialogDismissListener(QuestionDetailsActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}	
	
}
