/*
 * Dialog button handler on the medicine screen whose only action is dialog.cancel(), closing that
 * dialog with no other effect.
 */
package com.nf.health.app.fragment;

import android.content.DialogInterface;

class MedicineDialogCancelListener implements DialogInterface.OnClickListener {

	final MainMedicineFragment fragment;

	MedicineDialogCancelListener(MainMedicineFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
