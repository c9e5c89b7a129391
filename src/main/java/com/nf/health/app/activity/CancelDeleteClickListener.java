/*
 * Negative-button handler for the delete dialog built by FamilyDeleteCallback; it only dismisses
 * the dialog, so no delete request is sent.
 */
package com.nf.health.app.activity;

import android.content.DialogInterface;

class CancelDeleteClickListener implements android.content.DialogInterface.OnClickListener {
    final FamilyDeleteCallback callback;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    CancelDeleteClickListener(FamilyDeleteCallback callback) {
        super();
        this.callback = callback;
    }
}
