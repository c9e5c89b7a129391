/*
 * Cancel button of the settings update dialog; it dismisses the dialog without starting any
 * download.
 */
package com.nf.health.app.activity;

import android.content.DialogInterface;

import com.nf.health.app.models.Version;

class UpdateDismissListener implements DialogInterface.OnClickListener {
    
    UpdateDismissListener(SettingActivity settingActivity,
            Version version) {
        activity = settingActivity;
        this.version = version;
    }

    public void onClick(DialogInterface dialog, int which) {
        if ("1".equals(version
                .getIsnecessary())) {

        }
        dialog.dismiss();
    }
    
    final SettingActivity activity;
    private final Version version;
}
