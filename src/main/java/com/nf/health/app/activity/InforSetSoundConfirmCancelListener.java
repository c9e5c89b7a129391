/*
 * Cancels the sound confirmation dialog. It dismisses the dialog, then requests the log settings
 * with the "checkmessage" tag while soundValue is already "n".
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.view.View;

class InforSetSoundConfirmCancelListener
    implements android.view.View.OnClickListener
{
    final InforSetSoundSwitchListener owner;
    private final AlertDialog dialog;

    InforSetSoundConfirmCancelListener(InforSetSoundSwitchListener owner, AlertDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        owner.activity.healthApi.getLogSetting("checkmessage");
    }
}
