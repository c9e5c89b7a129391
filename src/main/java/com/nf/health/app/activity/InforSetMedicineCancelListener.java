/*
 * Closes the medication-reminder confirmation dialog without confirming, then requests the log
 * settings again with the "checkmessage" tag. By this point the switch listener has already set
 * medicValue to "n".
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.view.View;

class InforSetMedicineCancelListener
    implements android.view.View.OnClickListener
{
    final InforSetMedicineSwitchListener owner;
    private final AlertDialog dialog;

    InforSetMedicineCancelListener(InforSetMedicineSwitchListener owner, AlertDialog dialog)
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
