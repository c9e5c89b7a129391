/*
 * Confirms turning safety alerts off. It sends the three settings under the "SettingMsgSound" tag,
 * then dismisses the dialog.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.view.View;

class InforSetSafetyAlertOkListener
    implements android.view.View.OnClickListener
{
    final InforSetSafetyAlertSwitchListener owner;
    private final AlertDialog dialog;

    InforSetSafetyAlertOkListener(InforSetSafetyAlertSwitchListener owner, AlertDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // safetyValue is set to "n" here as well as in the switch listener, so this update always
        // sends "n" for it.
        owner.activity.safetyValue = "n";
        owner.activity.healthApi.updateLogSetting(owner.activity.soundValue, owner.activity.safetyValue, owner.activity.medicValue, "SettingMsgSound");
        dialog.dismiss();
    }
}
