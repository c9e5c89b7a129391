/*
 * Dialog button handler that only shows a please-wait download toast. It reaches the toast method
 * through the wrapped listener's own activity field.
 */
package com.nf.health.app.activity;

import android.content.DialogInterface;

class DownloadingDialogListener implements DialogInterface.OnClickListener {
	
	final AboutUsUpdateClickListener activity;
	
	DownloadingDialogListener(AboutUsUpdateClickListener activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.activity.showToast("下载中，请稍等...");
	}
	
	

}
