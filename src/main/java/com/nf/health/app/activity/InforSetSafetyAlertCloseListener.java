/*
 * The close image of the safety-alert dialog does the same as its cancel button: it dismisses and
 * requests the settings with the "checkmessage" tag.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.view.View;

class InforSetSafetyAlertCloseListener
    implements android.view.View.OnClickListener
{
    final InforSetSafetyAlertSwitchListener owner;
    private final AlertDialog dialog;

    InforSetSafetyAlertCloseListener(InforSetSafetyAlertSwitchListener owner, AlertDialog dialog)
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
