/*
 * Closes the safety-alert confirmation dialog without confirming, then requests the log settings
 * again with the "checkmessage" tag. safetyValue was already set to "n" by the switch listener.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.view.View;

class InforSetSafetyAlertCancelListener
    implements android.view.View.OnClickListener
{
    final InforSetSafetyAlertSwitchListener owner;
    private final AlertDialog dialog;

    InforSetSafetyAlertCancelListener(InforSetSafetyAlertSwitchListener owner, AlertDialog dialog)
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
