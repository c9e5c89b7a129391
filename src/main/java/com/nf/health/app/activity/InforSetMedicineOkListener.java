/*
 * Confirms turning the medication reminder off. It sends all three settings under the
 * "SettingMsgSound" tag, with medicValue already set to "n" by the switch listener, then dismisses
 * the dialog.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.view.View;

class InforSetMedicineOkListener
    implements android.view.View.OnClickListener
{
    final InforSetMedicineSwitchListener owner;
    private final AlertDialog dialog;

    InforSetMedicineOkListener(InforSetMedicineSwitchListener owner, AlertDialog dialog)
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
