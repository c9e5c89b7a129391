/*
 * Confirm button of the settings update dialog. It opens the version's download URL with an
 * ACTION_VIEW intent, letting the system choose the handler, and then dismisses the dialog.
 */
package com.nf.health.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nf.health.app.models.Version;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    

    UpdateConfirmListener(SettingActivity settingActivity,
            Version version) {
        activity = settingActivity;
        this.version = version;

    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(version.getDownloadurl()));
        activity.startActivity(intent);
        if ("1".equals(version
                .getIsnecessary())) {

        }
        // The dialog is dismissed only after the view intent has been started.
        dialog.dismiss();

    }
    
    final SettingActivity activity;
    private final Version version;
}
