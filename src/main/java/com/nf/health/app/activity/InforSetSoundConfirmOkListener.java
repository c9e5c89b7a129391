/*
 * Confirms turning sound off. It sends soundValue, which the switch listener has already set to
 * "n", together with the other two settings under "SettingMsgSound", then dismisses the dialog.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.view.View;

class InforSetSoundConfirmOkListener
    implements android.view.View.OnClickListener
{
    final InforSetSoundSwitchListener owner;
    private final AlertDialog dialog;

    InforSetSoundConfirmOkListener(InforSetSoundSwitchListener owner, AlertDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        owner.activity.healthApi.updateLogSetting(owner.activity.soundValue, owner.activity.safetyValue, owner.activity.medicValue, "SettingMsgSound");
        dialog.dismiss();
    }
}
