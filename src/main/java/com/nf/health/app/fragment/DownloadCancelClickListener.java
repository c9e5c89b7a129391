/*
 * Negative-button handler of the downloading dialog; it only calls dialog.cancel() and does
 * nothing to the download that was started before the dialog was shown.
 */
package com.nf.health.app.fragment;

import android.content.DialogInterface;

class DownloadCancelClickListener implements DialogInterface.OnClickListener {
	final MedicineDownloadClickListener parentListener;

	DownloadCancelClickListener(MedicineDownloadClickListener parentListener) {
		super();
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
