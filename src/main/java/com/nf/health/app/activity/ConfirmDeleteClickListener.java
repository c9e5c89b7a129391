/*
 * Positive-button handler for the delete dialog: sends a "delete" request for the chosen family
 * member, shows loading, then dismisses.
 */
package com.nf.health.app.activity;

import android.content.DialogInterface;


class ConfirmDeleteClickListener implements android.content.DialogInterface.OnClickListener {
    final FamilyDeleteCallback callback;

    public void onClick(DialogInterface dialog, int which) {
        // selectedIndex is set by FamilyDeleteCallback before the dialog opens and picks whose
        // user id is sent.
        callback.activity.healthApi.manageFamilyMember("delete", callback.activity.members.get(callback.activity.selectedIndex).getUserid(), null,
                "delete");
        callback.activity.showLoading();
        dialog.dismiss();
    }

    ConfirmDeleteClickListener(FamilyDeleteCallback callback) {
        super();
        this.callback = callback;
    }
}
