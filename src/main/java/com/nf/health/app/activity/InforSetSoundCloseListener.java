/*
 * The close image of the sound dialog dismisses it and requests the log settings again with the
 * "checkmessage" tag, sending no update.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.view.View;

class InforSetSoundCloseListener
    implements android.view.View.OnClickListener
{
    final InforSetSoundSwitchListener owner;
    private final AlertDialog dialog;

    InforSetSoundCloseListener(InforSetSoundSwitchListener owner, AlertDialog dialog)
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
