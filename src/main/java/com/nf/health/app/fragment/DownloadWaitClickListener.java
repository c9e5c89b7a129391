/*
 * Positive-button handler of the downloading dialog. It does nothing to the download and only
 * calls the fragment's showToast with a please-wait message, reached through the outer listener.
 */
package com.nf.health.app.fragment;

import android.content.DialogInterface;

class DownloadWaitClickListener implements DialogInterface.OnClickListener {
	final MedicineDownloadClickListener parentListener;

	DownloadWaitClickListener(MedicineDownloadClickListener parentListener) {
		super();
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parentListener.fragment.showToast("下载中，请稍等...");
	}
}
